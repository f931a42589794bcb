package cn.miritra.user.bean;

import java.io.Serializable;

/**
 * 保存用户的对应关系
 */

// 个人信息

public class UserIMRelation implements Serializable {

    //环信昵称
    public String IMNickName;

    //环信名称
    public String IMUserName;

    //环信密码
    public String IMUserPass;

}
