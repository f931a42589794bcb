/*
 * One banner ad with sort, file, name, id, type, link, target id and an int targetType.
 */
package cn.miritra.user.bean.main01;

/**
 * 次节点数据
 */
public class BannerItemData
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
