/*
 * Plain mutable holder for login request fields. The two-argument constructor sets only the login
 * name and password. The no-argument constructor leaves every field null.
 */
package com.aldelia.ft.login.bean;

/**
 * Description 登录数据 Bean
 */
public class LoginData {
    public String openId    ;
    public String loginName ;
    public String loginPass ;
    public String accessToken   ;
    public Integer accountTypeId;
    public String mobilePhone;
    public String validateCode;
    public String validate_code;
    public String referralCode;

    public LoginData(String loginName, String loginPass) {
        this.loginName = loginName;
        this.loginPass = loginPass;
    }

    public LoginData() {
    }

}
