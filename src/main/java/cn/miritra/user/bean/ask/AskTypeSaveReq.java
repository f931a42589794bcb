package cn.miritra.user.bean.ask;

/**
 * 保存 提问  讨论 精选回答
 */

public class AskTypeSaveReq extends AskTypeReq {

    /**
     * 内容
     */
    public String content;
    /**
     * 文章id  如果是编辑的时候用，新建文章不传
     */
    public Integer articleId = null;

    /**
     * 问题必填
     */
    public BbsArticeExtAskReq bbsArticeExtAsk;

    // 讨论
    public int artCatId;
}
