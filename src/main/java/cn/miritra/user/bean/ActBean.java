package cn.miritra.user.bean;

import java.io.Serializable;

/**
 * All fields are unchecked Strings; targetType holds one of the T-codes listed below.
 */
public class ActBean implements Serializable {
    public String msgId;
    /**
     * 活动Id
     */
    public String targetId;
    /**
     * T001	品牌
     * T002	商品详情
     * T003	商家主页
     * T004	Web链接【外部浏览器打开】
     * T005	Web页面【App浏览器打开】
     * T006	服务详情
     */
    public String targetType;
    /**
     * 图片
     */
    public String msgImage;
}
