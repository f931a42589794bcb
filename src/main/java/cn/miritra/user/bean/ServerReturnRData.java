/*
 * Refund submission: the service order id, the chosen reason ids packed into one string, and a
 * free-text description.
 */
package cn.miritra.user.bean;

public class ServerReturnRData {
    public String sorderId;
    public String reasonIdList;
    public String description;
}
