/*
 * Flat set of string fields for user id, token, referral code, version and user type.
 */
package cn.miritra.user.bean.html5;

public class ReturnData
{
    public String adminIMId;
    public String userToken;
    public String userId;
    public String referralCode;
    public String versionCode;
    public String userType;
}
