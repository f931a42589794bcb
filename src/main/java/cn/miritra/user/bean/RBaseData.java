package cn.miritra.user.bean;

/**
 * app首页 最近浏览列表
 */
public class RBaseData {

}
