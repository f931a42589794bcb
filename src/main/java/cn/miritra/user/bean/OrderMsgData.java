/*
 * Carries order ids, pay type and result code; the three-argument constructor sets only those
 * fields, leaving orderId and sorderId null.
 */
package cn.miritra.user.bean;

public class OrderMsgData {
    public String orderId;
    public String orderIds;
    public String payType;
    public String resultCode;
    public String sorderId;

    public OrderMsgData(String orderIds,String payType,String resultCode) {
        this.orderIds = orderIds;
        this.payType = payType;
        this.resultCode = resultCode;
    }

    public OrderMsgData() {
    }
}
