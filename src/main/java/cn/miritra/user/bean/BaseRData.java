/*
 * Flat request body shared by account, password, push, feedback and fuel-card calls; each field is
 * an optional String left null unless set.
 */
package cn.miritra.user.bean;

public class BaseRData {
    public String mobilePhone;
    public String userName;
    public String content;
    public String keyword;
    public String newPassword;
    public String version;
    public String pushId;
    public String oldPassword;
    public String targetGlobalId;
    public String referralCode;
    public String accountTypeId;
    public String userFuelCardId;
    public String validate_code;
    public String openId;
    public String score;
    public String sorderId;
    public String contentIds;

}
