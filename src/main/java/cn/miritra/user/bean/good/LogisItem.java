/*
 * Tracking data for one express number: the carrier key and company, state fields, the
 * LogisticsDetailsItemBean steps (the sample lists them newest first) and the order lines shipped
 * under it in orderDeliverSplits.
 */
package cn.miritra.user.bean.good;

import com.view.xrecycleview.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LogisItem extends BaseBean implements Serializable {

    /**
     * resultState : 0
     * expressNo : 121312412414212
     * resultCom : yuantong
     * billStatus : 0
     * logisticsDetails : [{"logisticsDetailId":"1","time":1481798956874,"ftime":"2016-12-15 19:35:56","context":"快件已到达北京市中转部 已被签收"},{"logisticsDetailId":"2","time":1481798956874,"ftime":"2016-12-01 21:59:07","context":""},{"logisticsDetailId":"3","time":1481798956874,"ftime":"2016-11-30 21:59:07","context":"GGGGGGG"}]
     * resultCondition : 无监控的快递
     */

    public String expressNo;
    public String billStatus;
    public String resultCom;
    public String resultCondition;
    /**
     * Full company details from ExpressCompanyBean, alongside the bare carrier key in resultCom.
     */
    public ExpressCompanyBean expressCompany;
    public ArrayList<LogisticsDetailsItemBean> logisticsDetails;
    public String isComplimentary;
    public List<OrderDeliverSplitsBean> orderDeliverSplits;
    /**
     * Declared as int, so it is 0 when absent.
     */
    public int totalNum;

    /**
     * Holds the code as a string ("0" in the sample); resultStateStr is set on its own and is not
     * computed from it here.
     */
    public String resultState;
    public String resultStateStr;


    /**
     * These four message and status strings are not in the sample and stay null when absent.
     */
    public String resultMessage;
    public String resultStatus;
    public String monitorMessage;
    public String monitorStatus;


}
