/*
 * Carries counters for the cart, favourites, browsing history, messages and orders, along with
 * three nested order-count beans and an advertisement. Most counters are strings;
 * shoppingCartCount, unReadMessageCount and waitingCommentOrderCount are ints and default to 0.
 * Several counters also come with a second field whose name ends in X.
 */
package cn.miritra.user.bean.shopcar;

import cn.miritra.user.bean.main01.Advertisements;

import java.io.Serializable;

/**
 * 购物车数据
 */
public class ScarNum implements Serializable {
    public int shoppingCartCount;// 购物车数
    public String count;
    /**
     * These three object fields stay null until they are assigned, so check them before calling
     * getSum on them.
     */
    public GiftboxOrderBean giftboxOrder;
    public GoodsOrderBean goodsOrder;
    public ServiceOrderBean serviceOrder;
    public Advertisements advertisement;
    public String adFile;
    public String shoppingCartCountX;
    public String favoriteGoodsCount;
    public String favoriteGoodsCountX;
    public String goodsBrowsingHistoryCount;
    public String goodsBrowsingHistoryCountX;
    public int unReadMessageCount;
    public String unReadMessageCountX;
    public String unPaidOrderCount;
    public String unPaidOrderCountX;
    public String waitingDeliveryOrderCount;
    public String waitingDeliveryOrderCountX;
    public String afsOrderCount;
    public String afsOrderCountX;
    public int waitingCommentOrderCount;
    public String waitingCommentOrderCountX;

}
