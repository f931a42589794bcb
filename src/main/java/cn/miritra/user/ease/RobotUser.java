/*
 * Stores robot names lower-cased, e.g. "Bot01" becomes "bot01"; a null name throws.
 */
package cn.miritra.user.ease;

import easeui.domain.EaseUser;

/**
 * robot user info entity
 *
 */
public class RobotUser extends EaseUser{

    public RobotUser(String username) {
        super(username.toLowerCase());
    }

}
