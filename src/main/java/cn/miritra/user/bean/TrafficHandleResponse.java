/*
 * Response wrapper whose data is a TrafficHandleData page.
 */
package cn.miritra.user.bean;

public class TrafficHandleResponse extends BaseData {
    public TrafficHandleData data;
}
