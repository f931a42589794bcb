/*
 * WeChat OAuth URL prefixes; each ends with an open query parameter, so the caller appends its
 * value.
 */
package cn.miritra.user.cons;

/**
 * 获取微信相关
 */
public interface ConnWX {
    String ACCESS_TOKEN = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET&code=";
    String USER_INFO = "https://api.weixin.qq.com/sns/userinfo?access_token=";
}
