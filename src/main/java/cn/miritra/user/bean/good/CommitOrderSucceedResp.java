/*
 * Response after an order is submitted: head carries the status, and data lists the new order ids,
 * the payment stage now due and the total. CurrentPayStage sits beside CommitOrderSucceedBean and
 * is reached through its currentPayStage field.
 */
package cn.miritra.user.bean.good;

import cn.miritra.user.bean.RHead;

import java.util.ArrayList;

public class CommitOrderSucceedResp {


    /**
     * data : {"orderIds":["1244072975247556608"],"currentPayStage":{"id":"182","orderId":"1244072975247556608","orderType":3,"payFee":562.87,"batchNo":null,"startPayTime":"11:49:23","endPayTime":"11:59:23","isCheckStartTime":"0","paymentStage":"次日支付(1的首只需支付10%,余下的货到一次结清","orderFee":562.87},"totalCount":"562.87"}
     * head : {"code":"010000","message":"提交订单成功","requestId":"8438577f2998461e8c8d9c268b58ffd77144671029"}
     */

    public CommitOrderSucceedBean data;
    public RHead head;

    /**
     * Non-static inner class holding the new order ids, which are kept as strings, matching the
     * quoted ids in the sample.
     */
    public class CommitOrderSucceedBean {
        /**
         * orderIds : ["1244072975247556608"]
         * currentPayStage : {"id":"182","orderId":"1244072975247556608","orderType":3,"payFee":562.87,"batchNo":null,"startPayTime":"11:49:23","endPayTime":"11:59:23","isCheckStartTime":"0","paymentStage":"次日支付(1的首只需支付10%,余下的货到一次结清","orderFee":562.87}
         * totalCount : 562.87
         */

        public ArrayList<String> orderIds;
        public CurrentPayStage currentPayStage;
        /**
         * Held as a String, such as "562.87", unlike the double payFee, so parse it before doing
         * arithmetic.
         */
        public String totalCount;
    }


    /**
     * In the sample, payFee and orderFee are both 562.87, and startPayTime to endPayTime runs from
     * 11:49:23 to 11:59:23, a ten-minute window held as plain strings.
     */
    public class CurrentPayStage {
        /**
         * id : 182
         * orderId : 1244072975247556608
         * orderType : 3
         * payFee : 562.87
         * batchNo : null
         * startPayTime : 11:49:23
         * endPayTime : 11:59:23
         * isCheckStartTime : 0
         * paymentStage : 次日支付(1的首只需支付10%,余下的货到一次结清
         * orderFee : 562.87
         */

        public String id;
        public String orderId;
        public int orderType;
        public double payFee;
        /**
         * Null in the sample, so readers must allow for a missing value.
         */
        public String batchNo;
        public String startPayTime;
        public String endPayTime;
        public String isCheckStartTime;
        public String paymentStage;
        public double orderFee;
    }
}
