/*
 * Forum category list response: an RHead plus a Data holding the bbsArticleCatsS entries.
 */
package cn.miritra.user.bean;

import java.util.List;

public class BBsArticleCatsBean {
    public Data data;
    public RHead head;

    /**
     * Every field here is a String, including the counts such as articleNum and viewNum, unlike
     * Child, where these counts are ints.
     */
    public class bbsArticleCatsS {
        public String adGroupId;
        public String allowCreateArticleType;
        public String articleNum;
        public String catId;
        public String catName;
        public String catRemark;
        public String catSort;
        public String createTime;
        public String isShow;
        public String parentId;
        public String powerStrategyGroupId;
        public String replyNum;
        public String thumbPath;
        public String viewNum;
    }

    public class Data {
        public List<bbsArticleCatsS> bbsArticleCats;
    }
}
