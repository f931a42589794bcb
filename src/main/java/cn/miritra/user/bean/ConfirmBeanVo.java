/*
 * Holds one supplier's part of an order confirmation and derives totals from goodsItems. Each
 * method walks the whole list, so goodsItems must be non-null before any call.
 */
package cn.miritra.user.bean;

import java.util.List;

public class ConfirmBeanVo {

    public List<FareCalculateCarryWayResult> fareCalculateCarryWayResultBOArray;
    public List<GoodsItemsBean> goodsItems;
    public String orderRemarks = "";
    public SupplierItemsDataBean suppItems;
    public SupplierItemsBean supplierItem;

    /**
     * Adds up quantity across all items; quantities 2 and 3 give 5.
     */
    public int getTotalNum() {
        int num = 0;
        for (GoodsItemsBean goodsItemsBean : goodsItems) {
            num += goodsItemsBean.quantity;
        }
        return num;
    }

    /**
     * Adds quantity times the attribute's retailPrice for each item, then adds the supplier
     * delivery fee when suppItems is set; 2 × 10.0 plus a fee of 5.0 gives 25.0.
     */
    public double geSubTotal() {
        double total = 0;
        for (GoodsItemsBean goodsItemsBean : goodsItems) {
            total += goodsItemsBean.quantity * goodsItemsBean.goodsAttribute.retailPrice;
        }
        if (suppItems != null) {
            total += suppItems.deliverFee;
        }
        return total;
    }

    /**
     * Uses the same goods sum without the delivery fee and scales it by 1 + taxPoint when taxPoint
     * is positive; 20.0 with taxPoint 0.06 gives 21.2. This method reads suppItems without a null
     * check, so suppItems must be set.
     */
    public double geSubTaxTotal() {
        double total = 0;
        for (GoodsItemsBean goodsItemsBean : goodsItems) {
            total += goodsItemsBean.quantity * goodsItemsBean.goodsAttribute.retailPrice;
        }
        if (suppItems.taxPoint > 0)
            total = total + suppItems.taxPoint * total;

        return total;
    }

}
