/*
 * Appointment list response: an RHead plus a paged BespeakListData.
 */
package cn.miritra.user.bean;

public class BespeakListBean {

    public RHead head;
    public BespeakListData data;
}
