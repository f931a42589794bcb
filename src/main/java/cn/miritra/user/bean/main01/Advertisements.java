/*
 * Ad entry in a topic's advertisements list; its fields mirror BannerItemData, with targetType
 * held as an int.
 */
package cn.miritra.user.bean.main01;

/**
 * 次节点数据
 */
public class Advertisements
{
    public String adSort;
    public String adFile;
    public String adName;
    public String adId;
    public String adType;
    public String adURL;
    public String targetId;
    public int targetType;
}
