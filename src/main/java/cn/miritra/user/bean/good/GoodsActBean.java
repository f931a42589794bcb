/*
 * Describes a sales activity attached to goods, mainly a presale with a deposit window, a
 * final-payment window and a delivery promise. Prices come both as doubles and as display strings,
 * and giftGoods lists any gifts. The fields after ids add cart-button state, activity and presale
 * types, and the default preference pair.
 */
package cn.miritra.user.bean.good;

public class GoodsActBean {
    /**
     * key : a11stdeposit
     * ids : [645, 716, 740, 744]
     * depositStartTime : 2016-11-20
     * depositEndTime : 2016-11-29
     * finalStartTime : 2016-11-29
     * finalEndTime : 2016-12-15
     * deliverLastTime : 商品将于12月28号之前发货
     * deliverLastTimeType : appoint_time
     * deliverLastTimeValue : 2017-01-11 20:43:23
     * finalPriceDesc : 尾款：43000-6450
     * finalPrice : 36550
     * depositPriceDesc : 定金：6450
     * depositPrice : 6450
     * giftGoods : {"features":"半年限量款&全国包邮","giftNum":2,"presellDesc":"支7000定2000","status":"有货","goodsList":[{"goodsId":645,"goodsName":"常阳牛奶  500ml*12  整箱装  早餐奶","goodsUrl":"http://image2.suning.cn/uimg/75032849/005228749704.0000000000_275_275.jp","goodsImageUrl":"http://image2.suning.cn/uimg/75032849/005228749704.0000000000_275_275.jp","giftNum":6},{"goodsId":716,"goodsName":"特比罗芬喷雾剂  水晶甲灵  特比萘芬喷剂  手足癣  脚气  0.5g/瓶  XL","goodsUrl":"http://image3.suning.cn/uimg/b2c/newcatentries/0070068262-000000000440864671_135_135.jpg","goodsImageUrl":"http://image3.suning.cn/uimg/b2c/newcatentries/0070068262-000000000440864671_135_135.jpg","giftNum":28},{"goodsId":740,"goodsName":"哺乳期孕妇家居服薄款纯棉孕妇睡衣套装 孕妇月子服孕婴 Q00493紫色","goodsUrl":"http://imgservice3.suning.cn/uimg1/b2c/newcatentries/0070589013-000000000493174245_270_270.jpg","goodsImageUrl":"http://imgservice3.suning.cn/uimg1/b2c/newcatentries/0070589013-000000000493174245_270_270.jpg","giftNum":4},{"goodsId":744,"goodsName":"【包邮】 塞丽娜珊瑚绒加厚保暖水晶绒睡衣女士家居服欧美性感热卖学生冬季法兰绒套装 可爱火烈鸟 111 XXL","goodsUrl":"http://image2.suning.cn/uimg/b2c/newcatentries/0070696902-000000000409339876_215_215.jpg","goodsImageUrl":"http://image2.suning.cn/uimg/b2c/newcatentries/0070696902-000000000409339876_215_215.jp","giftNum":28}]}
     */

    public String key;
    public String mobile;
    /**
     * All four window bounds are plain strings; parse them before comparing times.
     */
    public String depositStartTime;
    public String depositEndTime;
    public String finalStartTime;
    public String finalEndTime;
    public String deliverLastTime;
    /**
     * deliverLastTimeType and deliverLastTimeValue come as a pair; the sample pairs appoint_time
     * with a timestamp string.
     */
    public String deliverLastTimeType;
    public String deliverLastTimeValue;
    public String finalPriceDesc;
    /**
     * In the sample, the final price is the total minus the deposit: 43000 - 6450 = 36550, as
     * finalPriceDesc shows.
     */
    public double finalPrice;
    public String depositPriceDesc;
    public double depositPrice;
    public GiftGoodsBean giftGoods;
    /**
     * In the sample, these ids match the goodsId values in giftGoods.goodsList.
     */
    public Integer[] ids;


    public int shopCartactivityButton; //1 预定，2补付款，3，还剩xxx件/小时+7天
    public String activityType;//预约
    public String activityTypeName;//活动类型

    /**
     * Declared as a String, so compare it with "1", not with the number 1.
     */
    public String presaleType;//预定类型，1定金，2全款，3分期
    /**
     * Declared as int, so it is 0 when the payload omits it.
     */
    public int activityId;//预定活动id

    /**
     * Paired the same way as preferCondition and preferId in the gift entries of the AttrRequest
     * sample.
     */
    public String defaultPreferCondition;
    public int defaultPreferId;


}
