/*
 * Request asking for reasons by receive status and service type, both ints.
 */
package cn.miritra.user.bean;

public class ReasonRequest {
    public int receiveStatus;
    public int serviceType;
}
