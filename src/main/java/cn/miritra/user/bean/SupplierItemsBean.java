/*
 * Per-supplier settlement line: coupon fee and coupon counts, an invoice flag, the delivery fee
 * and carry way with its name, and the nested SupplierBean shown in the sample.
 */
package cn.miritra.user.bean;

public class SupplierItemsBean {

    /**
     * supplierId : 118
     * totalCouponFee : 100
     * isInvoiceAllowed : 1
     * usableCouponNumber : 0
     * totalCouponNumber : 1
     * deliverFee : 100
     * carryWay : 2
     * carryWayName : 平台物流
     * supplier : {"supplierId":"118","avatar":"","salesPlatform":"0","supplierType":"0","customerServicePhone":"","isDelete":0,"nickName":"","isLowestWholesalePriceTrigger":0,"lowestWholesalePriceTrigger":0,"mixPrivilege":"0"}
     */

    public String supplierId;
    public String totalCouponFee;
    public String isInvoiceAllowed;
    public String usableCouponNumber;
    public String totalCouponNumber;
    /**
     * deliverFee is the only numeric field; the coupon fee and counts are strings and need parsing
     * before any math.
     */
    public double deliverFee;
    public String carryWay;
    public String carryWayName;
    public SupplierBean supplier;
}
