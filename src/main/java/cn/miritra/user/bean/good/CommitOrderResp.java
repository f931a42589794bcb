/*
 * Response of the order-confirmation step: head carries the status, and data carries the order
 * totals, one SupplierOrdersBean per supplier, the delivery address and the shipping tips.
 */
package cn.miritra.user.bean.good;

import cn.miritra.user.bean.GoodsMailBean;
import cn.miritra.user.bean.RHead;
import cn.miritra.user.bean.UserAddressBean;

import java.util.List;

public class CommitOrderResp {

    public DataBean data;
    public RHead head;

    /**
     * Non-static inner class, so creating it directly needs an enclosing CommitOrderResp instance.
     */
    public class DataBean {
        /**
         * totalGoodsFee : 84.0
         * totalPayFee : 575.5
         * totalCurrentPayFee : 0.0
         * totalCouponFee : 0.0
         * totalTaxFee : 0.0
         * totalCouponNumber : 0
         * usableCouponNumber : 0
         */

        public double totalGoodsFee;
        public double totalPayFee;
        public double totalCurrentPayFee;
        public double totalCouponFee;
        public double totalTaxFee;
        public int totalCouponNumber;
        public int usableCouponNumber;
        public List<SupplierOrdersBean> supplierOrders;
        /**
         * Not in the sample, so it stays 0 when the payload omits it.
         */
        public int totalQuantity;

        public GoodsMailBean tips;
        public UserAddressBean userAddress;


    }
}
