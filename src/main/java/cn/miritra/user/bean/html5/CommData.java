/*
 * Common data holder with a single public videoUrl string field.
 */
package cn.miritra.user.bean.html5;

/**
 * 通用数据
 */
public class CommData
{
    public String videoUrl;
}
