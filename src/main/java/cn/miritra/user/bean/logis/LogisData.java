/*
 * Shipment tracking data: waybill number, result state, courier company and an ordered list of
 * LogisticsDetails steps.
 */
package cn.miritra.user.bean.logis;

import java.util.List;

/**
 * 物流信息
 */
public class LogisData
{
    public String expressNo;
    public String resultState;
    public ExpressCompany expressCompany;
    public List<LogisticsDetails> logisticsDetails;
}
