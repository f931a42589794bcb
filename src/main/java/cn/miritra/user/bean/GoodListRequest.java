/*
 * Goods list query filters added to BaseRequest: keyword, brand, supplier, group, activity and
 * delivery filters, plus an int sortType.
 */
package cn.miritra.user.bean;

public class GoodListRequest extends BaseRequest {
    public String _routing_key_;
    public String brandId;
    public String brandIdList;
    public String keyword;
    public String giftActivityId;//豪礼换Id
    public String goodsGroupId;//分组id
    public String deliverFlag;
    public String supplierId;
    public int sortType;
}
