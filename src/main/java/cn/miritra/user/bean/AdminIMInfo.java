package cn.miritra.user.bean;

// 管理员

public class AdminIMInfo {

    //环信名称
    public String adminUserName;
    //头像
    public String adminUserAvatar;
    //昵称
    public String adminNickName;

}
