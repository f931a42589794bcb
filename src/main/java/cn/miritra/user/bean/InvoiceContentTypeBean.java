/*
 * One invoice content option with its id, text, creation time and status.
 */
package cn.miritra.user.bean;

public class InvoiceContentTypeBean {

    public String content;
    public String contentId;
    public long createTime;
    public String status;
}
