/*
 * Serializable forum sub-category record; articleNum, viewNum and replyNum are ints, while ids,
 * flags and times stay Strings.
 */
package cn.miritra.user.bean;

import java.io.Serializable;

public class Child implements Serializable {
    public String catId;
    public String catName;
    public String thumbPath;
    public String isShow;
    public int articleNum;
    public int viewNum;
    public int replyNum;
    public String parentId;
    public String catRemark;
    public String isDelete;
    public String adGroupId;
    public String catSort;
    public String createTime;
}
