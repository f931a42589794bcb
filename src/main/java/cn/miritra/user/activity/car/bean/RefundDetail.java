/*
 * Plain holder for refund amounts, a status, a message and cancel time.
 */
package cn.miritra.user.activity.car.bean;

public class RefundDetail {
    public double returnFee;
    public double paidFee;
    public String message;
    public String refundStatus;
    public long cancelTime;

}
