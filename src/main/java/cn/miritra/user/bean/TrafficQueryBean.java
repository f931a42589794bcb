/*
 * Serializable response wrapper whose data is a TrafficData block.
 */
package cn.miritra.user.bean;

import java.io.Serializable;

public class TrafficQueryBean extends BaseData implements Serializable {
    public TrafficData data;
}
