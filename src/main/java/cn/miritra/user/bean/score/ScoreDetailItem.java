/*
 * One score change: trigger, amount, time and order id.
 */
package cn.miritra.user.bean.score;

/**
 * 主要做bean
 */
public class ScoreDetailItem {
    public String opTrigger;
    public String opAmount;
    public String createTime;
    public String orderId;
    //订单是否显示
    public int isOrderShow;
}
