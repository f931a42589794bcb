/*
 * Plain data holders: the outer class carries point and fee values, a nested serializable class
 * carries order and payment fields, and a nested class has no fields at all.
 */
package cn.miritra.user.activity.car.bean;

import java.io.Serializable;

/**
 * 处理免扣分
 */
public class DeductPoint {
    public int deductPoint;
    public int deductPointDelete;
    public double agencyFees;
    public String agencyIds;

    public static class TrafficCreateData implements Serializable {
        public String orderId;
        public String orderType;
        public String payTypeId;
        public String licensePlate;
        public double payFee;
        public String paymentInfo;
    }

    public static class TrafficFinish {
    }

}
