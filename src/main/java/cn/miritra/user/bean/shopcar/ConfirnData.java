/*
 * Bundles a supplier list and a goods list for a cart request. The constructor fills both lists,
 * while userAddressId has to be assigned directly.
 */
package cn.miritra.user.bean.shopcar;

import java.io.Serializable;
import java.util.List;

/**
 * 加入购物车请求数据
 *
 */
public class ConfirnData implements Serializable {
    /**
     * 供应商列表
     */
    public List<SupplierItemsData> supplierItems;
    /**
     * 商品列表
     */
    public List<GoodsItemsData> goodsItems;
    /**
     * The constructor does not set this, so it stays null until a caller assigns it.
     */
    public String userAddressId;

    public ConfirnData(List<SupplierItemsData> supplierItems, List<GoodsItemsData> goodsItems) {
        this.supplierItems = supplierItems;
        this.goodsItems = goodsItems;
    }
}
