/*
 * Request body for placing an order. The constructor sets the address and both item lists, and
 * couponIdList stays null until it is assigned directly.
 */
package cn.miritra.user.bean;

import java.util.List;

public class CommitOrderData {
    public List<GoodsItemsData> goodsItems;
    public List<SupplierItemsDataBean> supplierItems;
    public String userAddressId;
    public String couponIdList;

    public CommitOrderData(String userAddressId, List<GoodsItemsData> goodsItems, List<SupplierItemsDataBean> supplierItems) {
        this.userAddressId = userAddressId;
        this.goodsItems = goodsItems;
        this.supplierItems = supplierItems;
    }
}
