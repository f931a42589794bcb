package cn.miritra.user.bean.ask;

import cn.miritra.user.bean.PagerBean;

import java.util.List;

/**
 * 提问详情BEAN
 */

public class AskDetailBean extends PagerBean {
    //问题
    public AskListItem bbsArticle;
    // 回复的列表
    public List<ReplyListBean> replyList;
}
