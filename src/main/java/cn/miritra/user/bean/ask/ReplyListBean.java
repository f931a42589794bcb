/*
 * One reply to a question, with the author and target users, praise data, adoption reward details,
 * and its follow-up replies nested as more ReplyListBean entries.
 */
package cn.miritra.user.bean.ask;

import java.util.List;

public class ReplyListBean {

    //// 回复的Bean
    public int replyId;
    public int articleId;
    public String content;
    public AskUser userBo;      // 回复人的信息
    public AskUser toUserBo;    // 被回复人的信息
    public int userId;          // 回复人的id
    public int toUserId;        //被回复的ID
    public long createTime;          //创建时间
    public int praiseNum;
    /**
     * This list uses the enclosing type itself, so follow-up replies can nest as deep as the data
     * goes.
     */
    public List<ReplyListBean> bbsArticleReply; // 回复追问列表
    public int parentId;
    /**
     * replyPath is a string kept alongside parentId.
     */
    public String replyPath;
    public int status;
    public int userType;
    public int isMyPriase;      // 是否点赞

    // 精选的回复列表
    public BbsArticeExtAskBean bbsArticleReplyAdoptReward;
    public int isMy;

}
