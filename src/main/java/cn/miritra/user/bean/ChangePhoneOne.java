/*
 * Phone change request fields, including the verification code and modify token.
 */
package cn.miritra.user.bean;

public class ChangePhoneOne {

    public String mobilePhone;
    public String request_key;
    public String request_token;
    public String validate_code;
    public String user_phone_modify_token;
}
