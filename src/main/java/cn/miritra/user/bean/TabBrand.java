/*
 * Navigation target made of an int type and a string id.
 */
package cn.miritra.user.bean;

public class TabBrand {
    public int targetType;
    public String targetId;
}
