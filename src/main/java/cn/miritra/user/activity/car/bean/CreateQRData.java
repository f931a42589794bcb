/*
 * Plain holder for an amount, order ids and a payment type id.
 */
package cn.miritra.user.activity.car.bean;

public class CreateQRData {
    public double amount;
    public String orderIds;
    public String payTypeId;
}
