/*
 * User shown on questions and replies, with ids and type as ints and display text as strings.
 */
package cn.miritra.user.bean.ask;

/**
 * 用户的BEAN
 */

public class AskUser {
    public int userId;
    public int userType;
    public String userName;
    public String loginName;
    public String avatar;
    public String userTypeName;

}
