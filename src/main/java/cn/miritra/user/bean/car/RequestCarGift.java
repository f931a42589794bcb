package cn.miritra.user.bean.car;

import java.util.List;

/**
 * Request for the gift choices of one activity and offer condition.
 */
public class RequestCarGift {
    public int activityId;//activityId	活动id
    public int preferId;//preferId	优惠条件id
    public Integer[] selecteds;//selecteds	[商品id1, 商品id2, 商品id3]
    public List<RequestGoodsAttrSelected> goodsAttrSelectedBoList;
}
