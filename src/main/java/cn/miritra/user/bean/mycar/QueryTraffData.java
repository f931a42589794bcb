/*
 * Pairs an RHead header with a TrafficData payload and does not extend BaseData.
 */
package cn.miritra.user.bean.mycar;

import cn.miritra.user.bean.RHead;
import cn.miritra.user.bean.TrafficData;

public class QueryTraffData {
    public RHead head;
    public TrafficData data;
}
