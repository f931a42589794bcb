/*
 * Turns the home page response into one flat list of BaseBean rows, each tagged with a type
 * number. getHeadData loads the head response over the network and maps topic sections by their
 * display name. getNormaDatas loads one page of recommended goods, handleData tags those goods as
 * rows, and isHasNext reads the paging flag so the caller knows whether to ask for the next page.
 * The two loading methods declare Exception and leave any load failure to the caller.
 */
package cn.miritra.user.bean.main01;

import cn.miritra.user.bean.AlsoLikeResponse;
import cn.miritra.user.bean.BaseRequest;
import cn.miritra.user.bean.GoodsBean;
import cn.miritra.user.bean.Main01Response;
import cn.miritra.user.protocol.Main01MorePro;
import cn.miritra.user.protocol.Main01Protecal;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.TSUtil;

import com.view.xrecycleview.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class Main01ShowData {

    /**
     * 第一个请求
     */
    public static List<BaseBean> getHeadData() throws Exception {
        List<BaseBean> datas = new ArrayList<>();
        // 获取网络数据
        Main01Response response = new Main01Protecal().loadData();
        LG.e("response.head.bcode=" + response.head.bcode);
        // 处理数据
        if (response.head.bcode != 1) {
            TSUtil.show();
            return datas;
        }
        // 获取用于展示的数据
        Main01Data data = response.data;
        // Each of these early returns also drops the banner, because the banner is added only
        // after the topics are known to be non-empty.
        if (null == data) return datas;
        if (null == data.topics) return datas;
        if (data.topics.items == null || data.topics.items.size() == 0) return datas;
        //Banner
        BaseBean baseBean = response.data.banner;
        if (null != baseBean) {
            //BANNER显示的类型
            baseBean.type = 1;
            // The banner is inserted at index 0 while the list is still empty, so it always leads.
            datas.add(0, baseBean);
        }
        // 改下type
        List<TopicItem> topicItems = data.topics.items;
        for (int i = 0; i < topicItems.size(); i++) {
            TopicItem topicItem = topicItems.get(i);
            // 用name判断的
            switch (topicItem.name) {
                case "汽车服务":
                    // 车服务
                    topicItem.type = 2;
                    datas.add(topicItem);
                    break;
                case "汽车O2O":
                    // 车O2O
                    topicItem.type = 3;
                    datas.add(topicItem);
                    break;
                case "品牌推荐":
                    // 品牌推荐
                    topicItem.type = 6;
                    datas.add(topicItem);
                    break;
                case "精品推荐":
                    // 精品推荐
                    topicItem.type = 7;
                    datas.add(topicItem);
                    break;
                case "限时抢购":
                    // 限时抢购
                    topicItem.type = 5;
                    datas.add(topicItem);
                    break;
                case "每日特卖":
                    // 每日特卖
                    List<IndexTopicItems> indexTopicItems = topicItem.indexTopicItems;
                    if (null == indexTopicItems) break;
                    for (int j = 0; j < indexTopicItems.size(); j++) {
                        IndexTopicItems indexTopicItem = indexTopicItems.get(j);
                        indexTopicItem.type = 8;
                        if (j == 0)
                            indexTopicItem.des = topicItem.pic_path;
                        if (j == indexTopicItems.size() - 1)
                            // 处理最后一个item
                            indexTopicItem.weather = "xianshi";
                        datas.add(indexTopicItem);
                    }
                    break;
                case "活动抢购":
                    // 活动抢购
                    topicItem.type = 4;
                    datas.add(topicItem);
                    break;
                default:
                    break;
            }
        }
        return datas;
    }

    /**
     * 二个请求
     */
    public static AlsoLikeGoods getNormaDatas(String pager) throws Exception {
        BaseRequest request = new BaseRequest();
        request.page = pager;
        AlsoLikeResponse response = new Main01MorePro(request).loadData();
        // The request carries only the page; response.data is read without a null check, so a
        // response with no data block throws NullPointerException here.
        return response.data.alsoLikeGoods;
    }

    /***
     * 目的：处理数据
     * 1、type赋值
     * 2、第一个item要weatgher和recommendTime
     */
    public static List<BaseBean> handleData(AlsoLikeGoods normalData) {
        // Items are tagged in place rather than copied; normalData, its items and its page must
        // all be non-null.
        List<BaseBean> datas = new ArrayList<>();
        List<GoodsBean> indexMoreItems = normalData.items;
        for (int i = 0; i < indexMoreItems.size(); i++) {
            GoodsBean indexMoreItem = indexMoreItems.get(i);
            // 处理第一个因该显示的：感兴趣的商品
            if (i == 0 && normalData.page.equals("1")) {
                indexMoreItem.weather = normalData.recommendIcon;
                indexMoreItem.des = normalData.recommendTime;
            }
            indexMoreItem.type = 100;
            datas.add(indexMoreItem);
        }
        return datas;
    }

    /***
     * 读取是否还有更多数据
     */
    public static boolean isHasNext(AlsoLikeGoods normalData) {
        // Reads hasNextPage inherited from PagerBean; normalData must be non-null.
        return normalData.hasNextPage;
    }
}
