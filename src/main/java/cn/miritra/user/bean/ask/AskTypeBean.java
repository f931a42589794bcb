/*
 * Setup data for writing a question: a bbsArticle, the ask types, the max and min reward values as
 * doubles, untyped reward config and category lists, and a single article type.
 */
package cn.miritra.user.bean.ask;

import java.util.List;

public class AskTypeBean {
    public AskListItem bbsArticle;
    public List<AskListItemType> askTypes;
    public double maxRewarkConfigs;
    public double minRewarkConfigs;
    public List rewarkConfigs;
    // 讨论的主题的列表
    public List bbsArticleCats;
    public AskListItemType  bbsArticleTypes;
    public String powerStrategyGroupId;
}
