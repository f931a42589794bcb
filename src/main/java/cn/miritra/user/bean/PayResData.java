/*
 * BaseData response for a payment result; the inner PayData is non-static, so it keeps a reference
 * to its enclosing PayResData.
 */
package cn.miritra.user.bean;

import java.io.Serializable;

public class PayResData extends BaseData {

    public PayData data;

    public class PayData implements Serializable {
        /**
         * 订单之间使用,隔开
         */
        public String orderId;
        /**
         * 订单之间使用,隔开
         */
        public String orderNumber;
        /**
         * couponCode : null
         * orderNum : JD00031702080025U00019
         * paymentInfo : 0.00
         */

        public String couponCode;
        /**
         * Order number and payment amount are both kept as text, for example "0.00" for
         * paymentInfo.
         */
        public String orderNum;
        public String paymentInfo;

    }
}
