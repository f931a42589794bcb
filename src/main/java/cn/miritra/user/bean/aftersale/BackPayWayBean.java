/*
 * Response that pairs a head with the refund and return options in BackPayWayData.
 */
package cn.miritra.user.bean.aftersale;

import cn.miritra.user.bean.RHead;

public class BackPayWayBean {
    public RHead head;
    public BackPayWayData data;
}
