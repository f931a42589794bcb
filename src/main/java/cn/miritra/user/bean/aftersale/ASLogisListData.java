/*
 * Tracking result for one shipment: the express number and company, several status and message
 * strings, a boolean resultIsCheck, and a list of LogisticsDetailsBean steps. Each step has its
 * own expressNo, two long times, a context text and an area code and name.
 */
package cn.miritra.user.bean.aftersale;

import cn.miritra.user.bean.good.ExpressCompanyBean;

import java.util.List;

public class ASLogisListData {

    public String resultStatus;
    public String billStatus;
    public String resultCondition;
    public String expressNo;
    public String resultMessage;
    public String monitorMessage;
    public boolean resultIsCheck;
    public String resultState;
    public ExpressCompanyBean expressCompany;
    public List<LogisticsDetailsBean> logisticsDetails;
    public String resultCom;
    public String monitorStatus;

    /**
     * An inner, non-static class, so building one needs an enclosing ASLogisListData; time and
     * ftime are separate long values on each step.
     */
    public class LogisticsDetailsBean {

        public String signStatus;
        public int logisticsDetailId;
        public String expressNo;
        public long time;
        public long ftime;
        public String context;
        public String areaCode;
        public String areaName;
    }

}
