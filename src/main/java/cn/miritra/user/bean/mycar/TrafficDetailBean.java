/*
 * Response wrapper whose data is one TrafficDetailData record.
 */
package cn.miritra.user.bean.mycar;

import cn.miritra.user.bean.BaseData;

/**
 * 主要做bean
 */
public class TrafficDetailBean extends BaseData {
    public TrafficDetailData data;
}
