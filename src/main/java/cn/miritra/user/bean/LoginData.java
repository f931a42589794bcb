/*
 * Carries login and registration fields as public members; the two-argument constructor fills only
 * name and password, and the rest stay null unless set directly.
 */
package cn.miritra.user.bean;

public class LoginData {
    //登陆
    public String loginName;
    public String loginPass;

    public LoginData(String loginName, String loginPass) {
        this.loginName = loginName;
        this.loginPass = loginPass;
    }

    public LoginData() {
        super();
    }

    public String openId;
    public Integer accountTypeId;
    public String accessToken;
    public String validateCode;
    public String validate_code;
    //推荐码
    public String referralCode;
    public String mobilePhone;
}
