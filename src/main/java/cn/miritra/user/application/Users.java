/*
 * Plain Serializable holder for the profile of a signed-in user, with public fields that callers
 * fill and read directly; toString renders every field as name='value' pairs.
 */
package cn.miritra.user.application;

import java.io.Serializable;

/**
 * 用户
 *
 */
public class Users implements Serializable {

    /*登录成功*/
    public String address;//地址
    public String avatar;//头像
    public String cardNumber;//银行卡号
    public String email;//邮箱
    public String idCard;//身份证号
    public String loginName;//登录名
    public String mobile;//手机号
    public String nickName;//昵称
    public String userName;//用户名
    public String qq;//qq
    public String realName;//真名
    public String score;//积分
    public String sex;//性别
    /**
     * The only numeric field; it is 0 when unset, while every String field starts as null.
     */
    public int userId;//用户Id
    public String wechat;//微信号
    public String user_token;
    public String _user_token_;
    /**
     * Kept as a String, so comparisons are against "1" or "2" rather than numbers.
     */
    public String belongUserType;//1 个人 2 企业
    public String belongUserId;// 如果userType == “2” 就是businessId
    public String referralCode;//推荐码
    public String isLoginPassSet;//是否设置登录密码 0-未设置 1-已设置
    public String isReferralPageShow;//是否是第一次登录 0-第一次 1-不是第一次
    public String userNameIsModified;//0-可以修改 1-不能修改

    /**
     * Lists user_token first and _user_token_ after wechat rather than in declaration order; null
     * fields appear as the text null, and userId is printed without quotes because it is an int,
     * for example userId=0.
     */
    @Override
    public String toString() {
        return "Users{" +
                "user_token='" + user_token + '\'' +
                ", address='" + address + '\'' +
                ", avatar='" + avatar + '\'' +
                ", cardNumber='" + cardNumber + '\'' +
                ", email='" + email + '\'' +
                ", idCard='" + idCard + '\'' +
                ", loginName='" + loginName + '\'' +
                ", mobile='" + mobile + '\'' +
                ", nickName='" + nickName + '\'' +
                ", userName='" + userName + '\'' +
                ", qq='" + qq + '\'' +
                ", realName='" + realName + '\'' +
                ", score='" + score + '\'' +
                ", sex='" + sex + '\'' +
                ", userId=" + userId +
                ", wechat='" + wechat + '\'' +
                ", _user_token_='" + _user_token_ + '\'' +
                ", belongUserType='" + belongUserType + '\'' +
                ", belongUserId='" + belongUserId + '\'' +
                ", referralCode='" + referralCode + '\'' +
                ", isLoginPassSet='" + isLoginPassSet + '\'' +
                ", isReferralPageShow='" + isReferralPageShow + '\'' +
                ", userNameIsModified='" + userNameIsModified + '\'' +
                '}';
    }
}
