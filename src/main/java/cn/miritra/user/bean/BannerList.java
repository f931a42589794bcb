package cn.miritra.user.bean;

/**
 * banner图
 */
public class BannerList {
    public String adId;// ": "4",//广告Id
    public String adName;// ": "2",//地址
    public String adFile;// ": "http://sss.jpg",//图片路径
    public String adURL;// ": "1",//广告类型 1 外链  2 商品
    public String targetId;// ": "100", //目标值商品Id
    /**
     * All codes are strings, so compare targetType with "1", not 1.
     */
    public String targetType;// "1" //目标值商品Id  1 商品 2 品牌 3 类目
}
