/*
 * Response wrapper whose data holds a service order's refund view: the serve and refund fees,
 * service status, refund period, refund type and pay method, and a list of schedule nodes. Each
 * node repeats a service status and adds a node title and a long creation time, such as
 * 1528193552000 in the sample.
 */
package cn.miritra.user.bean;

import java.util.List;

public class SeeServerReturnData extends BaseData {
    public DataBean data;

    public static class DataBean {
        /**
         * refundFee : 0.01
         * serviceStatus : 15
         * refundPeriod : 6~8个工作日
         * refundType : 40
         * refundSchedules : [{"serviceStatus":"15","defuseReason":"向业务中心通知变更指令","createTime":1528193552000},{"serviceStatus":"15","defuseReason":"向第三方支付申请退款","createTime":1528193553000}]
         */

        public double serveFee;  // 服务金额
        /**
         * Held as a double, so the sample value 0.01 arrives as a binary fraction; round it before
         * display.
         */
        public double refundFee; //退款金额
        public String serviceStatus; // 服务单状态
        public String refundPeriod;  // 退款周期
        public String refundType;  // 退款类型
        public String refundPayType;  // 退款支付方式
        /**
         * Stays null when the payload has no refundSchedules key, so guard before iterating.
         */
        public List<RefundSchedulesBean> refundSchedules;

        public static class RefundSchedulesBean {
            /**
             * serviceStatus : 15
             * defuseReason : 向业务中心通知变更指令
             * createTime : 1528193552000
             */

            public String serviceStatus;
            public String defuseReason; //节点标题
            public long createTime; // 创建时间
        }
    }
}
