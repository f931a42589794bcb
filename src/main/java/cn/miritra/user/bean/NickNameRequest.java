/*
 * Request body carrying only the new nickname.
 */
package cn.miritra.user.bean;

public class NickNameRequest {
    public String nickName;//昵称

}
