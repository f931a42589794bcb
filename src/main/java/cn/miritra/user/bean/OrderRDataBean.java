/*
 * BaseData response whose data is an OrderRData.
 */
package cn.miritra.user.bean;

public class OrderRDataBean extends BaseData{

    public OrderRData data;
}
