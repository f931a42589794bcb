/*
 * Serializable button entry that pairs an icon address with an action instruction.
 */
package cn.miritra.user.bean.html5;

import java.io.Serializable;

/**
 * icon、action两个字段代表：按钮图片地址；事件指令
 */
public class H5Action implements Serializable
{
    public String action;
    public String icon;
}
