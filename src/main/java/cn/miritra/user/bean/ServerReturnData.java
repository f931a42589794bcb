/*
 * Response for starting a service refund. Its data gives the paid and refund amounts, refund type,
 * period and description, a coupon code, and the list of reasons a user can pick from.
 */
package cn.miritra.user.bean;

import java.util.List;

public class ServerReturnData extends BaseData {
    public DataBean data;

    public static class DataBean {
        /**
         * paidFee : 88
         * refundType : 40
         * refundPeriod : 6~8个工作日
         * refundDescription : 退款成功后，款项将在6-8个工作日内到订单支付的支付方式（包括您的支付宝余额/银行卡/微信零钱），请注意查收。
         * couponCode : T9563298
         * refundFee : 88
         * refundReason : [{"id":"2","reason":"没时间或不在家，无法上门服务","serviceType":"1,2,3,4","isDelete":0},{"id":"3","reason":"美容师不能按预约上门服务","serviceType":"1,2,3,4","isDelete":0},{"id":"4","reason":"核实后美容师能按预约上门服务","serviceType":"1,2,3,4","isDelete":0},{"id":"6","reason":"不想施工或服务","serviceType":"1,2,3,4","isDelete":0},{"id":"8","reason":"美容师不能按预约时间上门服务","serviceType":"1,2,3,4","isDelete":0},{"id":"15","reason":"其他","serviceType":"1,2,3,4,5","isDelete":0},{"id":"39","reason":"该内容是由服务包剔除掉","serviceType":"3","isDelete":0}]
         */

        public double paidFee; // 支付金额
        public String refundType;  // 退款类型
        public String refundPeriod;  // 退款周期
        public String refundDescription;  // 退款描述
        public String couponCode;  // 优惠码
        public double refundFee; // 退款金额

        /**
         * Left null when the key is absent. In the sample each reason is tagged with the service
         * types it applies to.
         */
        public List<RefundReasonBean> refundReason;

        public static class RefundReasonBean {
            /**
             * id : 2
             * reason : 没时间或不在家，无法上门服务
             * serviceType : 1,2,3,4
             * isDelete : 0
             */

            public String id;
            public String reason;
            /**
             * A comma-separated list such as "1,2,3,4"; to test whether a type is in it, split on
             * commas instead of comparing the whole string.
             */
            public String serviceType;
            /**
             * A string here, though the sample sends an unquoted 0.
             */
            public String isDelete;
        }
    }
}
