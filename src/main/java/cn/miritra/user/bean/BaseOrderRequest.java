/*
 * Order request keyed by orderId, with an optional express number.
 */
package cn.miritra.user.bean;

public class BaseOrderRequest {
    public String orderId;
    //包含订单编号
    public String expressNo;//快递单号

    public BaseOrderRequest(String orderId) {
        this.orderId = orderId;

    }


    public BaseOrderRequest() {

    }
}
