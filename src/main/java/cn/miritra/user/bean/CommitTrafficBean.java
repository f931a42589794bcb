/*
 * Response wrapper that adds a TrafficData payload to the fields inherited from BaseData.
 */
package cn.miritra.user.bean;

public class CommitTrafficBean extends BaseData{
    public TrafficData data;
}
