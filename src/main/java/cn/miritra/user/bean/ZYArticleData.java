/*
 * Request fields for posting an article reply; parentId is an int that defaults to 0, while the
 * other ids are strings.
 */
package cn.miritra.user.bean;

public class ZYArticleData {
    public String content;
    public String userId;
    public String userType;
    public String toUserId;
    public String articleId;
    public int parentId;
}
