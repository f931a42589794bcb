/*
 * One process step of an order: order id, status, remarks and time, all Strings.
 */
package cn.miritra.user.bean.mycar;

/**
 * 主要做bean
 */
public class TrafficDetailItem {

    public String orderId;
    public String status;
    public String remarks;
    public String createTime;
}
