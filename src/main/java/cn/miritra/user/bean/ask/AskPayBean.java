/*
 * Pay result that holds articleId and bbsArticleRewardOrderId, both ints that default to 0.
 */
package cn.miritra.user.bean.ask;

public class AskPayBean {
    // 问题或者回复的ID
    public int articleId;
    public int bbsArticleRewardOrderId;
}
