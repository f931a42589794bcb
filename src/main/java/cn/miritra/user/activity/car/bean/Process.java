/*
 * Plain holder for one order status entry, with its remarks and creation time.
 */
package cn.miritra.user.activity.car.bean;

public class Process {

    public String isCurrentStatusComplete;
    public long createTime;
    public String status;
    public String currentStatus;
    public String remarks;
    public String orderId;
}
