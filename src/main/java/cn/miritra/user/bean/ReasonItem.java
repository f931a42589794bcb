/*
 * One selectable reason: its id, reason text and service type, all strings.
 */
package cn.miritra.user.bean;

public class ReasonItem {
    public String orderServiceReasonId;
    public String reason;
    public String serviceType;
}
