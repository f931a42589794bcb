/*
 * One tracking step holding time, text and waybill number, and extending BaseBean.
 */
package cn.miritra.user.bean.logis;

import com.view.xrecycleview.BaseBean;

/**
 * 物流详细信息
 */
public class LogisticsDetails extends BaseBean
{
    public String time;
    public String context;
    public String expressNo;
}
