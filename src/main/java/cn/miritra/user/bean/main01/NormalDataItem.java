/*
 * Goods list row extending BaseBean, with every field, including retailPrice, held as a string.
 */
package cn.miritra.user.bean.main01;

import com.view.xrecycleview.BaseBean;

/**
 * 猜你喜欢
 */
public class NormalDataItem extends BaseBean {
    public String    goodsId;
    public String    goodsThumb;
    public String    goodsImg;
    public String    catId;
    public String    isActivity;
    public String    isHot;
    public String    myFavorite;
    public String    favoriteCount;
    public String    goodsName;
	// 现价格
	public String    retailPrice;
}
