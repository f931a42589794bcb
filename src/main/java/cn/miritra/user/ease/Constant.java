/*
 * Adds app-specific string keys on top of EaseConstant, so one class exposes both sets.
 * ACCOUNT_REMOVED and ACCOUNT_CONFLICT name the boolean Intent extras that DemoHelper puts on
 * MainActivity launches.
 */
package cn.miritra.user.ease;

import easeui.EaseConstant;

/**
 * constant class, contain some final static values
 *
 */
public class Constant extends EaseConstant {

    //保存msgtype
    public static final String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";
    public static final String CHAT_ROBOT = "item_robots";
    public static final String CHAT_ROOM = "item_chatroom";
    public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
    public static final String GROUP_USERNAME = "item_groups";
    /**
     * These are compared as plain strings, so changing a value changes what every sender and
     * receiver of it must agree on.
     */
    public static final String ACTION_GROUP_CHANAGED = "action_group_changed";
    public static final String ACTION_CONTACT_CHANAGED = "action_contact_changed";

    //账号被移除
    public static final String ACCOUNT_REMOVED = "account_removed";
    //冲突
    public static final String ACCOUNT_CONFLICT = "conflict";

}
