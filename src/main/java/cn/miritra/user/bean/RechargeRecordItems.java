/*
 * One recharge entry: card and fuel-card ids, order id and number, paid fee and time, pay type id
 * and name, and status, all as strings.
 */
package cn.miritra.user.bean;

/**
 * 充值记录
 */
public class RechargeRecordItems {
    public String cardNo;
    public String userFuelCardId;
    public String chargeTypeId;
    public String orderId;
    public String orderNumber;
    public String paidFee;
    public String paidTime;
    public String payTypeId;
    public String payType;
    public String status;

}
