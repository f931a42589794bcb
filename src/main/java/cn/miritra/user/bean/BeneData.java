/*
 * Rebate balance snapshot for one business, with goods and service figures kept side by side for
 * balance, withdrawal, frozen amounts and revenue.
 */
package cn.miritra.user.bean;

import java.io.Serializable;

public class BeneData implements Serializable {

    /**
     * businessRebeateId : d70ed723b175b992deead0830b0480d7
     * businessId : 212f5d8a087bcc4975d87c54e50de9d3
     * goodsBalance : 0
     * goodsWithdraw : 0
     * goodsFrozen : 0
     * goodsWithdrawFrozen : 0
     * goodsRevenue : 7.02
     * serviceBalance : 0
     * serviceWithdraw : 0
     * serviceFrozen : 0
     * serviceWithdrawFrozen : 0
     * serviceRevenue : 36.5
     * createTime : 1465963255000
     * updateTime : 1465963255000
     */

    public String businessRebeateId;
    public String businessId;
    /**
     * Money values are doubles, so sums may show binary rounding; round or format them before
     * display.
     */
    public double goodsBalance;
    public double goodsWithdraw;
    public double goodsFrozen;
    public double goodsWithdrawFrozen;
    public double goodsRevenue;
    public double serviceBalance;
    public double serviceWithdraw;
    public double serviceFrozen;
    public double serviceWithdrawFrozen;
    public double serviceRevenue;
    /**
     * createTime and updateTime are longs, which are wide enough for the 13-digit sample values
     * above.
     */
    public long createTime;
    public long updateTime;


}
