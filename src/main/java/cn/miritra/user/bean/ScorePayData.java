/*
 * Carries an order id, a payment type id and a total fee, all kept as strings.
 */
package cn.miritra.user.bean;

public class ScorePayData {
    public String orderId;
    public String payTypeId;
    public String totalFee;
}
