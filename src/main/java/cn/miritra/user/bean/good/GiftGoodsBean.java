/*
 * Gift bundle attached to an activity: a display string for the gift count and the goods handed
 * out.
 */
package cn.miritra.user.bean.good;

import java.util.List;

public class GiftGoodsBean {
    /**
     * features : 包邮
     * giftNum : 2
     * presellDesc :
     * status : 有货
     * goodsList : [{"goodsId":1,"goodsName":"主商品","goodsUrl":"http://xxx","goodsImageUrl":"http://xxx.img","goodsNum":6},{"goodsId":1,"goodsName":"主商品2","goodsUrl":"http://xxx","goodsImageUrl":"http://xxx.img","goodsNum":2}]
     */

    public String giftNumString;
    /**
     * Each entry is a GoodsListItemBean, the same type GoodsItemBean uses for activity goods.
     */
    public List<GoodsListItemBean> goodsList;


}
