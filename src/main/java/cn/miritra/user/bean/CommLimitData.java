/*
 * Paged order query with an optional status and optional start and end time filters.
 */
package cn.miritra.user.bean;

public class CommLimitData {

    public String page;
    public String limit;

    //订单状态
    public Integer status;
    //订单开始时间
    public String searchOrderStartTime;
    //订单结束时间
    public String searchOrderEndTime;

}
