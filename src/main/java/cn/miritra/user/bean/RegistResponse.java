/*
 * Response pairing an RHead with a Users object as data.
 */
package cn.miritra.user.bean;

import cn.miritra.user.application.Users;

public class RegistResponse  {
    public RHead head;
    public Users data;
}
