/*
 * Service progress detail with a response head. Data holds the serial number, service id and apply
 * time, plus a list of schedule nodes. Each node has a time, remark, name and an integer status.
 */
package cn.miritra.user.bean;

import java.util.List;

public class ServicescheduleDetail {
    public RHead head;
    public Data data;

    public class Data {
        public List<ScheduleList> scheduleList;
        public String serviceNumber;//服务流水号
        public String serviceId;//服务ID
        public long serviceApplyTime;
    }
    public class ScheduleList {
        public long createTime;
        public String remark;
        public String scheduleName;
        public int serviceStatus;
    }
}
