/*
 * Converts server beans into flat BaseBean lists and fills picker lists. getHeadData tags home
 * topic sections by layout_key and name. handleData and isHasNext handle pages of recommended
 * goods, and getCateRightList builds the category list's banner, category and brand rows.
 * sortCarBrandList and sortCarSeriesList insert header rows before groups of car entries, and
 * sortProAndCity fills parallel province and city lists. Every method is static and changes the
 * type and related fields of the beans it is given instead of building copies.
 */
package cn.miritra.user.bean.main01;

import cn.miritra.user.bean.CityListBean;
import cn.miritra.user.bean.GoodsBean;
import cn.miritra.user.bean.Main01Response;
import cn.miritra.user.bean.Main02Right;
import cn.miritra.user.bean.mycar.CarInfoBean;
import cn.miritra.user.utils.TSUtil;

import com.view.xrecycleview.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class QueryDatasUtils
{

    /**
     * 第一个请求
     */
    public static List<BaseBean> getHeadData(Main01Response response)
    {
        List<BaseBean> datas = new ArrayList<>();
        // 处理数据
        if ( null == response || response.head.bcode != 1 )
        {
            TSUtil.show();
            return datas;
        }
        // 获取用于展示的数据
        Main01Data data = response.data;
        // These early returns happen before the banner is added, so a response whose topics are
        // missing or empty yields no banner row either.
        if ( null == data ) return datas;
        if ( null == data.topics ) return datas;
        if ( null == data.topics.items
                || data.topics.items.size() <= 0 ) return datas;
        //Banner
        BaseBean baseBean = response.data.banner;
        if ( null != baseBean )
        {
            //BANNER显示的类型
            baseBean.type = 1;
            // The list is still empty at this point, so the banner always becomes row 0.
            datas.add( 0 , baseBean );
        }
        // 改下type
        List<TopicItem> topicItems = data.topics.items;
        for ( int i = 0 ; i < topicItems.size() ; i++ )
        {
            TopicItem topicItem = topicItems.get( i );
            // Dispatch is on layout_key, with name used to split layouts that two sections share;
            // a null layout_key throws NullPointerException, and unknown keys or names are
            // skipped.
            switch ( topicItem.layout_key )
            {
                case "h-1-1":
                case "h-1":
                    // Both h-1-1 and h-1 land here; only the two named column sections are kept,
                    // as type 9 and type 10, and any other name under these keys is dropped.
                    if ( "活动专栏".equals( topicItem.name ) )
                    {
                        topicItem.type = 9;
                        datas.add( topicItem );
                    }
                    else if ( "活动专栏-2".equals( topicItem.name ) )
                    {
                        topicItem.type = 10;
                        datas.add( topicItem );
                    }
                    break;
                case "c_o_b_s":
                    // Any c_o_b_s section is kept as type 11 without checking its name.
                    topicItem.type = 11;
                    datas.add( topicItem );
                    break;
                case "1-1-1-1":
                    // 车服务
                    topicItem.type = 2;
                    datas.add( topicItem );
                    break;
                case "1-1-1-1-1":
                    // 限时抢购
                    if ( "限时抢购".equals( topicItem.name ) )
                    {
                        topicItem.type = 5;
                        datas.add( topicItem );
                        // 精品推荐
                    }
                    else if ( "精品推荐".equals( topicItem.name ) )
                    {
                        topicItem.type = 7;
                        datas.add( topicItem );
                    }
                    break;
                case "3-1":
                    // 品牌推荐
                    topicItem.type = 6;
                    datas.add( topicItem );
                    break;
                case "4":
                    // 每日特卖
                    List<IndexTopicItems> indexTopicItems = topicItem.indexTopicItems;
                    // The null check sits in the loop condition, so a topic without children adds
                    // nothing. Each child becomes its own type 8 row: the first takes the topic's
                    // pic_path in des and the last takes the fixed weather marker.
                    for ( int j = 0 ; null != indexTopicItems && j < indexTopicItems.size() ; j++ )
                    {
                        IndexTopicItems indexTopicItem = indexTopicItems.get( j );
                        indexTopicItem.type = 8;
                        if ( j == 0 )
                            indexTopicItem.des = topicItem.pic_path;
                        if ( j == indexTopicItems.size() - 1 )
                            // 处理最后一个item
                            indexTopicItem.weather = "xianshi";
                        datas.add( indexTopicItem );
                    }
                    break;
                case "3-3-3-3":
                    // Unlike the daily-sale case, the section itself is added as one type 3 row
                    // even when it has no children, and its children are retagged in place.
                    topicItem.type = 3;
                    ArrayList<IndexTopicItems> topicItems1 = topicItem.indexTopicItems;
                    if ( null != topicItems1
                            && topicItems1.size() > 0 )
                    {
                        for ( int j = 0 ; j < topicItem.indexTopicItems.size() ; j++ )
                        {
                            // Every child gets type 1, and then the j == 5 branch overwrites the
                            // sixth with 3. For example, eight children end up as 1,1,1,1,1,3,1,1,
                            // while five or fewer all stay at 1.
                            topicItem.indexTopicItems.get( j ).type = 1;
                            if ( j == 5 )
                            {
                                // 第六个子项单独标记
                                topicItem.indexTopicItems.get( 5 ).type = 3;
                            }
                        }
                    }
                    datas.add( topicItem );
                    break;
                case "1-1-2":
                    // The 1-1-2 layout maps to type 4, the same number Main01ShowData gives the
                    // activity-sale section by name.
                    topicItem.type = 4;
                    datas.add( topicItem );
                    break;
                default:
                    break;
            }
        }
        return datas;
    }


    /***
     * 目的：处理数据
     * 1、type赋值
     * 2、第一个item要weatgher和recommendTime
     */
    public static List<BaseBean> handleData(AlsoLikeGoods normalData)
    {
        // normalData, its items and its page must be non-null; items are tagged in place.
        List<BaseBean> datas = new ArrayList<>();
        List<GoodsBean> indexMoreItems = normalData.items;
        for ( int i = 0 ; i < indexMoreItems.size() ; i++ )
        {
            GoodsBean indexMoreItem = indexMoreItems.get( i );
            // 处理第一个因该显示的：感兴趣的商品
            if ( i == 0 && normalData.page.equals( "1" ) )
            {
                indexMoreItem.weather = normalData.recommendIcon;
                indexMoreItem.des = normalData.recommendTime;
            }
            indexMoreItem.type = 100;
            datas.add( indexMoreItem );
        }
        return datas;
    }

    /********************以下是分类数据******************************/
    public static List<BaseBean> getCateRightList(Main02Right data)
    {
        // Builds rows in a fixed order: the Main02Right itself as type 1 when it has banners, each
        // category as type 2, one new BaseBean(3) row, then each brand as type 2. data must be
        // non-null. The type 3 row is added even when brandList is null or empty. Categories and
        // brands share type 2, so only their position relative to that row tells them apart.
        List<BaseBean> datas = new ArrayList<>();
        if ( null != data.bannerList && data.bannerList.size() > 0 )
        {
            // The caller's own Main02Right bean becomes the banner row, and its type is
            // overwritten with 1.
            data.type = 1;
            /**
             * 轮播
             */
            datas.add( data );
        }
        // 车型分类
        List<BrandCateBean> goodsCatList = data.goodsCatList;
        if ( null != goodsCatList && goodsCatList.size() > 0 )
        {
            for ( int i = 0 ; i < goodsCatList.size() ; i++ )
            {
                BrandCateBean bean = goodsCatList.get( i );
                //改下TYPE
                bean.type = 2;
                datas.add( bean );
            }
        }

        // 品牌推荐
        datas.add( new BaseBean( 3 ) );
        List<BrandCateBean> brandList = data.brandList;
        if ( null != brandList && brandList.size() > 0 )
        {
            for ( int i = 0 ; i < brandList.size() ; i++ )
            {
                BrandCateBean bean = brandList.get( i );
                //改下TYPE
                bean.type = 2;
                datas.add( bean );
            }
        }
        return datas;
    }

    /***
     * 读取是否还有更多数据
     */
    public static boolean isHasNext(AlsoLikeGoods normalData)
    {
        return normalData.hasNextPage;
    }


    /*******************以下是品牌数据搜索*****************************************/

    /**
     * 给车型增加key
     */
    public static List<CarInfoBean> sortCarBrandList(List<CarInfoBean> datas)
    {
        // Each brand is converted with setPinyin and keyed by getbFirstLetter(). The first time a
        // letter appears, a type 2 header bean holding that letter in brandName is inserted before
        // the brand, which is tagged type 1. For example, letters A, A, B give header A, brand,
        // brand, header B, brand. A letter gets only one header, so if the input is not already
        // grouped by letter, later items with that letter sit under the preceding group's header.
        List<CarInfoBean> finalDatas = new ArrayList<>();
        List<String> allLetters = new ArrayList<>();
        // 给车型分类
        for ( int i = 0 ; i < datas.size() ; i++ )
        {
            CarInfoBean carInfoBean = datas.get( i );
            //转为拼音
            carInfoBean.setPinyin( carInfoBean.brandName );
            String letter = carInfoBean.getbFirstLetter();
            carInfoBean.type = 1;
            // allLetters is a List, so each contains check scans every letter seen so far.
            if ( !allLetters.contains( letter ) )
            {
                CarInfoBean carInfoBean1 = new CarInfoBean();
                carInfoBean1.type = 2;
                carInfoBean1.brandName = letter;
                allLetters.add( letter );
                finalDatas.add( carInfoBean1 );
            }
            finalDatas.add( carInfoBean );
        }
        return finalDatas;
    }

    /**
     * 给车系增加key
     */
    public static List<CarInfoBean> sortCarSeriesList(
            List<CarInfoBean> datas, CarInfoBean carInfoBean)
    {
        // Each series inherits brandName, brandIcon and carInfoBrandId from the given brand bean.
        // Series are grouped by their whole fctName rather than by a first letter. The first time
        // a fctName appears, a type 2 header bean holding it in seriesName is inserted, and series
        // rows are tagged type 1. For example, fctName X, X, Y gives header X, two series, header
        // Y, one series.
        List<CarInfoBean> finalDatas = new ArrayList<>();
        List<String> allLetters = new ArrayList<>();
        // 给车型分类
        for ( int i = 0 ; i < datas.size() ; i++ )
        {
            CarInfoBean carInfoBean1 = datas.get( i );
            carInfoBean1.brandName = carInfoBean.brandName;
            carInfoBean1.brandIcon = carInfoBean.brandIcon;
            carInfoBean1.carInfoBrandId = carInfoBean.carInfoBrandId;
            //转为拼音
            carInfoBean1.setPinyin( carInfoBean1.fctName );
            // The header key is fctName as read after setPinyin runs, not a first letter.
            String letter = carInfoBean1.fctName;
            carInfoBean1.type = 1;
            if ( !allLetters.contains( letter ) )
            {
                CarInfoBean carInfoBean2 = new CarInfoBean();
                carInfoBean2.type = 2;
                carInfoBean2.seriesName = letter;
                allLetters.add( letter );
                finalDatas.add( carInfoBean2 );
            }
            finalDatas.add( carInfoBean1 );
        }
        return finalDatas;
    }

    /************************以下是车辆信息所在区域所需要的操作************************************/
    public static void sortProAndCity(CityListBean response, ArrayList<String> pros,
                                      ArrayList<ArrayList<String>> cities)
    {
        // Fills pros and cities as parallel lists, so pros.get(i) is a province name and
        // cities.get(i) holds its area names. Both lists are cleared only when citys is non-empty,
        // so a null data or an empty citys leaves the caller's previous contents in place;
        // response itself must be non-null.
        if ( null != response.data )
        {
            if ( null != response.data.citys
                    && response.data.citys.size() > 0 )
            {
                cities.clear();
                pros.clear();
                List<CityListBean.ProvinceItem> provinceItems = response.data.citys;
                for ( int i = 0 ; i < response.data.citys.size() ; i++ )
                {
                    //添加省份
                    CityListBean.ProvinceItem provinceItem = provinceItems.get( i );
                    pros.add( provinceItem.provinceName );
                    //二级列表
                    ArrayList<String> citysList = new ArrayList<>();
                    cities.add( citysList );
                    //添加城市
                    if ( null != provinceItem.mutifyAreas )
                    {
                        for ( int j = 0 ; j < provinceItem.mutifyAreas.size() ; j++ )
                        {
                            citysList.add( provinceItem.mutifyAreas.get( j ).areaName );
                        }
                    }
                }
            }
        }
    }
}
