package cn.miritra.user.bean.ask;

/**
 * 精选时 点赞
 */

public class AskDelReq {

    // 精选时1 点赞
    public Integer praiseType = null;

    // 讨论时 1 点赞
    public Integer articleId = null ;

    public int replyId ;


    /**
     * Leaves replyId at 0 and both boxed ids null.
     */
    public AskDelReq() {
    }

    public AskDelReq(int replyId) {
        this.replyId = replyId;
    }
}
