package cn.miritra.user.bean.car;

import java.io.Serializable;

/**
 * 赠品活动
 * activityId	活动id
 * key	商品id:商品数量
 * giftGoodsIds	选中的赠品id
 * preferId	优惠条件id
 */

public class RequestActivityGift implements Serializable {

    //活动id
    public int activityId;
    //优惠条件id
    public int preferId;
    //商品id:商品数量
    public String key;
    //选中的赠品id
    public Integer[] giftGoodsIds;
    //供应商
    public Integer supplierId = null;

}
