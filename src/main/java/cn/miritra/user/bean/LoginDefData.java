/*
 * Login request carrying a login name and a verification code.
 */
package cn.miritra.user.bean;

public class LoginDefData {
    public LoginDefData(String loginName, String validateCode) {
        this.loginName = loginName;
        this.validateCode = validateCode;
    }

    /**
     * loginName : 登陆名称
     * accountTypeId : 登陆类型
     * validateCode : 验证码
     */

    public String loginName;
    /**
     * Stays "100" because the constructor does not set it.
     */
    public String accountTypeId = "100";
    public String validateCode;
}
