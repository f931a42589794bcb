/*
 * Groups one goods group, its buckets and a paged goods list; GoodsList is a non-static inner
 * class, so creating one needs an enclosing instance.
 */
package cn.miritra.user.bean;

import java.util.List;

public class FlashTitleData {

    // "商品组Id 缺省默认为空",
    public GoodsGroup goodsGroup;

    // 分类
    public List<FlashTitleItem> goodsGroupBuckets;
    // 商品组的商品数
    public GoodsList goodsList;

    public class GoodsList extends PagerData {

        public List<GoodsBean> items;
    }
}
