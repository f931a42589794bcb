/*
 * Pairs an RHead with one page of recharge records.
 */
package cn.miritra.user.bean;

/**
 * 充值记录列表
 */
public class RechargeRecordListBean {
    public RHead head;
    public RechargeRecordListData data;
}
