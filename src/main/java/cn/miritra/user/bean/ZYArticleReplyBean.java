/*
 * Response whose data is a single ZYArticleBean.ArticleItem, the same shape as one entry of a
 * reply page.
 */
package cn.miritra.user.bean;

import com.view.xrecycleview.BaseBean;

public class ZYArticleReplyBean extends BaseBean {

    public ZYArticleBean.ArticleItem data;
    public RHead head;

}
