/*
 * Status header for responses here: an int bcode with bmessage, a string code with message, and
 * responseTime text.
 */
package cn.miritra.user.bean;

import java.io.Serializable;

/**
 * 请求的基本状态
 */
public class RHead implements Serializable{

    public int bcode;

    public String bmessage;
    /**
     * 请求结果状态码  0 请求成功
     */
    public String code;

    public String message;

    /**
     * 响应时间
     */
    public String responseTime;
}
