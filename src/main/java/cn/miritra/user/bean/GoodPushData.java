package cn.miritra.user.bean;

import java.io.Serializable;

/**
 * Serializable navigation target with ad, target type and list filters; sortType defaults to 1,
 * while every other field starts null or 0.
 */
public class GoodPushData implements Serializable {
    public String url;
    public String adId;
    public String targetId;
    public int targetType;
    public String supplierId;
    public String keyWord;
    public String catId;
    public String brandId;
    public int sortType = 1;
    public String brandIdList;
    public String giftActivityId;//豪礼换Id
    public String goodsGroupId;//分组id
    public String deliverFlag;//是否是参与配送的商品
}
