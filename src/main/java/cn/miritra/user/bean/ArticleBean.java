/*
 * Pairs an RHead with one StuListItem as the data payload.
 */
package cn.miritra.user.bean;

public class ArticleBean {
    public RHead head;
    public StuListItem data;
}
