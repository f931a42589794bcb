/*
 * Plain holder for an order id, car info ids and a result string.
 */
package cn.miritra.user.activity.car.bean;

public class CommBean {
    public String orderId;
    public String userCarInfoId;
    public String carIllegalInfoIds;
    public String result;

}
