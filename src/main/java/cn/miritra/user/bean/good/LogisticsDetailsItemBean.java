/*
 * One tracking step: an id, a time given both as a number and as formatted text, and a
 * description.
 */
package cn.miritra.user.bean.good;

import com.view.xrecycleview.BaseBean;

import java.io.Serializable;

public class LogisticsDetailsItemBean extends BaseBean implements Serializable {
    /**
     * logisticsDetailId : 1
     * time : 1481798956874
     * ftime : 2016-12-15 19:35:56
     * context : 快件已到达北京市中转部 已被签收
     */

    public String logisticsDetailId;
    /**
     * Boxed Long; unboxing a missing value throws NullPointerException, so check for null or use
     * ftime.
     */
    public Long time;
    public String ftime;
    public String context;

    //快件跟踪详细信息接口的字段
    public String expressNo;
}
