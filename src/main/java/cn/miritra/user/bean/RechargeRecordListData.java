/*
 * Adds record items to PagerBean's paging fields, so one object carries both.
 */
package cn.miritra.user.bean;

import java.util.List;

public class RechargeRecordListData extends PagerBean {
    /**
     * 充值记录数据
     */
    public List<RechargeRecordItems> items;
}
