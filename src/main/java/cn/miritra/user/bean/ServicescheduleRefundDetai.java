package cn.miritra.user.bean;

/**
 * Function: 合意申请 详情
 *
 */
public class ServicescheduleRefundDetai {
    public RHead head;
    public Data data;

    public class Data {
        public String serviceId;//服务ID
        public long serviceApplyTime;
        public String refundStatus;//状态 申请中 、申请通过、申请失败 60 退款详情
        public String deductDescription;//扣款详情
        public double refundFee;//用户需退款
        /**
         * Can differ from refundFee; deductDescription carries the deduction details.
         */
        public double refundActualFee;//实际退款金额
    }
}
