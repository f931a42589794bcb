/*
 * Page of traffic violation items on top of PagerBean.
 */
package cn.miritra.user.bean;

import java.util.List;

public class TrafficHandleData extends PagerBean {
    public List<TrafficItem> items;
}
