/*
 * Serializable page of TrafficItem entries; it is the type of TrafficData.result.
 */
package cn.miritra.user.bean;

import java.io.Serializable;
import java.util.List;

public class TrafficResult extends PagerBean implements Serializable {
    public List<TrafficItem> items;
}
