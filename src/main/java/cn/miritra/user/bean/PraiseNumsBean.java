/*
 * Comment statistics for a good: counts and positive, moderate and negative rates all arrive as
 * strings, so callers parse them before doing arithmetic.
 */
package cn.miritra.user.bean;

public class PraiseNumsBean {
    public RHead head;
    public PraiseNum data;
    public  class PraiseNum{
        public String  goodsId;
        public String  commentCount;
        public String  moderateCommentRate;
        public String  positiveCommentRate;
        public String  negativeCommentRate;
        public String  positiveCommentCount;
        public String  moderateCommentCount;
        public String  negativeCommentCount;
        public String  commentStatId;
        public String  userId;
        public String  imageCount;

    }
}
