/*
 * Password change body holding the old and new password.
 */
package cn.miritra.user.bean;

public class ChangePwdRequest {

    public String newPassword;
    public String oldPassword;
}
