/*
 * Account binding entry with every field held as a string: type id, name, bound flag and icon.
 */
package cn.miritra.user.bean;

public class UserThirdAccount {
    public String accountTypeId; // 1：微信 2：支付宝 3：驾驶助手
    public String accountName;
    public String isBound;
    public String accountIcon;
}
