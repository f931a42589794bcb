/*
 * Detail record with plate, creation time, brand icon, order number and a list of
 * TrafficDetailItem process steps.
 */
package cn.miritra.user.bean.mycar;

import java.util.List;

/**
 * 主要做bean
 */
public class TrafficDetailData {

    public String licensePlate;
    public String createTime;
    public String brandIcon;
    public String orderNumber;

    public List<TrafficDetailItem> process;
}
