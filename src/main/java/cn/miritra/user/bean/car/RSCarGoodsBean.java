/*
 * One activity with its goods; setDeaLData copies the activity into each row it builds from
 * goodsList.
 */
package cn.miritra.user.bean.car;

import java.util.List;

/**
 * 活动商品 依附于 活动
 */

public class RSCarGoodsBean {

    public ActivityBean activity;
    public List<CarGoodsBean> goodsList;


    //动态数据
    public boolean isExpanded = false;
}
