/*
 * Invoice type option as listed in InvoBean, with tax point, default flag and status; its
 * invoicesTypeId is a string.
 */
package cn.miritra.user.bean;

public class InvoiceTypeBean {

    public String contentName;
    public String contentType;
    public long createTime;
    public String invoicesTypeId;
    public String isDefault;
    public String isDelete;
    public String name;
    public String status;
    public double taxPoint;
}
