/*
 * Holds one goodsIdList string, filled in by the constructor, for collecting goods from the
 * shopping cart.
 */
package cn.miritra.user.bean.shopcar;

/**
 * Title: 收藏购物车购物车数据
 */
public class CollectShopCarData {
    /**
     * 购物车Id
     */
    public String goodsIdList;

    public CollectShopCarData(String goodsIdList) {
        this.goodsIdList = goodsIdList;
    }
}
