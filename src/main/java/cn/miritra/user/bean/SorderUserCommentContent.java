package cn.miritra.user.bean;

public class SorderUserCommentContent {
    public String contentId;    // 服务标签ID
    public String contentType;   // 0 未点击状态 1，高亮 白底灰蓝字 2，高亮，蓝底白字
    /**
     * Text, so getSorderUserCommentContents matches on it as an exact string.
     */
    public String score; // 评分值
}
