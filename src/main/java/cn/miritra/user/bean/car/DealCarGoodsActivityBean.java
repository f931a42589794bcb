/*
 * One display row built by RSCarBean.setDeaLData: an activity, one goods item, and an expanded
 * flag.
 */
package cn.miritra.user.bean.car;

/**
 * 购物车显示用的 活动 + 商品
 */

public class DealCarGoodsActivityBean {
    public ActivityBean activity;
    public CarGoodsBean goods;
    public boolean isExpanded;
}
