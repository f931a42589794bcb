/*
 * Holds one activity as public fields: ids, start and end time strings, optional gift goods, and a
 * list of preferential entries, each pairing a condition string with a preferId.
 */
package cn.miritra.user.bean.car;

import cn.miritra.user.bean.good.GiftGoodsBean;

import java.util.List;

/**
 * 活动信息
 */

public class ActivityBean {

    public String key;
    public int activityId;
    public int joinId;
    public String defaultPreferCondition;
    public String startTime;
    public String endTime;
    public GiftGoodsBean giftGoods;//赠送活动
    public int shopCartactivityButton;
    public int activityType;
    public List<PreferentialsBean> preferentials;
    public int defaultPreferId;

    public int gitfSelectedStatus;
    public int joinType;

    public static class PreferentialsBean {
        public String preferCondition;
        public int preferId;
    }
}
