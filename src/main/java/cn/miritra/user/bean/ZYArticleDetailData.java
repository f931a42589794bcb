/*
 * Paging and sort parameters for article detail, all strings that stay null until set.
 */
package cn.miritra.user.bean;

public class ZYArticleDetailData {

    public String limit;
    public String page;
    public String sortType;

}
