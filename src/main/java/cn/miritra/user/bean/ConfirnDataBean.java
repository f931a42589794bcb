/*
 * Order-confirmation payload holding server totals and per-supplier lists. Two lookups each select
 * one supplier's entry by supplierId.
 */
package cn.miritra.user.bean;

import cn.miritra.user.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ConfirnDataBean {
    public FareCalculateResult fareCalculateResultBO;
    public List<GoodsItemsBean> goodsItems;
    public InvoiceContentTypeBean invoiceContentType;
    public InvoiceTypeBean invoiceType;
    public List<SupplierItemsBean> supplierItems;
    public Tips tips;
    public double totalCouponFee;
    public int totalCouponNumber;
    public double totalGoodsFee;
    public double totalPayFee;
    public double totalQuantity;
    public double totalTaxFee;
    public UserAddressBean userAddress;


    /**
     * Searches supplierItems in order and returns the first entry whose supplierId matches. It
     * returns null when the id is null or nothing matches, and supplierItems must be non-null for
     * a non-null id.
     */
    public SupplierItemsBean getSupplierItemsBean(String supplierId) {
        if (supplierId == null) {
            return null;
        }
        for (SupplierItemsBean supplierItem : supplierItems) {
            if (supplierId.equals(supplierItem.supplierId)) {
                return supplierItem;
            }

        }
        return null;
    }

    /**
     * Returns a new list that is empty when the fare result is missing, supplierId is null or
     * empty, or no supplier matches. On a match it copies that supplier's carry-way options and
     * stops at the first match.
     */
    public List<FareCalculateCarryWayResult> getExpress(String supplierId) {
        List<FareCalculateCarryWayResult> expresses = new ArrayList<>();
        if (fareCalculateResultBO != null && !StringUtils.isEmpty(supplierId)) {
            List<FareCalculateSupplierResult> result = fareCalculateResultBO.fareCalculateSupplierResultBOArray;
            if (result != null && result.size() > 0) {
                for (FareCalculateSupplierResult calculateSupplierResult : result) {
                    if (supplierId.equals(calculateSupplierResult.supplierId)) {
                        // addAll copies the entries into the new list, so callers can add or
                        // remove items without changing fareCalculateResultBO.
                        expresses.addAll(calculateSupplierResult.fareCalculateCarryWayResultBOArray);
                        break;
                    }
                }
            }
        }
        return expresses;
    }

}
