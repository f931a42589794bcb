/*
 * One question or discussion entry in a list. It holds ids, text, image paths, status fields,
 * counts and the author as an AskUser. Reward details live in bbsArticeExtAsk, and the entry can
 * carry its own adList. Many numeric-looking values, such as replyNum, viewNum and praiseNum, are
 * strings.
 */
package cn.miritra.user.bean.ask;

import cn.miritra.user.bean.main01.Advertisements;

import java.util.List;

public class AskListItem {

    public boolean isFirst;
    public int articleId;
    public String artCatId;
    public String title;
    public String summary;
    public String content;
    public int userId;
    public String thumbImg;
    public String middleImg;
    public String isDelete;
    public int bizStatus;
    /**
     * replyNum is a string, while replyTotalNum further down is a separate int field.
     */
    public String replyNum;
    public long createTime;
    public int userType;
    public String isBest;
    public String viewNum;
    public String platformId;
    public String status;
    public String showStatus;
    public int articleType;
    public String lastReplyContent;
    public String lastReplyUserId;
    public String lastReplyUserType;
    public String praiseNum;
    //我创建的问题 1 ， 不是 0
    public int isMy;
    public AskUser userBo;
    /**
     * A raw List, so the element type is not checked at compile time.
     */
    public List imageList;
    public int replyTotalNum;

    public BbsArticeExtAskBean bbsArticeExtAsk;
    public List<Advertisements> adList;

    // 精选
    public String powerStrategyGroupId;
    public String isArtTypeStrategy;
}
