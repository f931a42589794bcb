/*
 * Registration request: openId, accessToken, int account type, password, referral code, validation
 * code, request token and key, and a phone-change token.
 */
package cn.miritra.user.bean;

/**
 * 注册
 */
public class RegistRequest {

    public String openId;

    public int accountTypeId;

    public String accessToken;


    public String loginPass;


    public String referralCode;

    public String validate_code;


    public String request_token;


    public String request_key;
    /**
     * 后修改手机号传递的token
     */
    public String user_phone_modify_token;
}
