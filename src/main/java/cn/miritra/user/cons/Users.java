/*
 * Serializable holder for a user's profile, with every field public and assigned directly by
 * callers. Most fields are strings, including numeric-looking ones such as score; userId is the
 * only int.
 */
package cn.miritra.user.cons;

import java.io.Serializable;

public class Users implements Serializable {

    /**
     * One of two token fields; _user_token_ at the end of the class is a separate field, and both
     * can hold different values.
     */
    public String user_token;
    /**
     * 姓名
     */
    public String userName;
    /**
     * 性别
     */
    public String sex;
    /**
     * 卡号
     */
    public String cardNumber;
    /**
     * 手机号
     */
    public String mobile;
    /**
     * 邮箱
     */
    public String email;
    /**
     * 头像
     */
    public String avatar;
    /**
     * 地址
     */
    public String address;
    /**
     * uid
     */
    public int userId;
    /**
     * qq
     */
    public String qq;
    /**
     * 微信
     */
    public String wechat;
    /**
     * 身份证
     */
    public String idCard;


    public String realName;

    public String loginName;

    //用户昵称
    public String nickName;

    /**
     * 是否设置登录密码
     */
    public String isLoginPassSet;
    /**
     * 归属用户ID
     */
    public String belongUserId;

    /**
     * 归属用户type代码
     */
    public String belongUserType;
    /**
     * 分销用户-用户是否有权限设置推荐码
     */
    public String isReferralPageShow;
    /**
     * 店铺推荐码
     */
    public String referralCode;

    /**
     * 用户别名是否被修改过
     */
    public String userNameIsModified;
    /**
     * 积分
     */
    public String score;

    /**
     * No serialVersionUID is declared, so the runtime derives one from the class shape; adding or
     * removing fields changes it and older serialized copies stop deserializing.
     */
    public String _user_token_;

}
