/*
 * Tip text with a title, content and icon, plus an isShow flag that stays false unless set.
 */
package cn.miritra.user.bean;

public class Tips {
    /**
     * title :
     * content : 远程查询穿戴设备预计需要60秒，请一直点击刷新获取最新数据
     * icon :
     */

    public String title;
    public String content;
    public String icon;
    public boolean isShow;
}
