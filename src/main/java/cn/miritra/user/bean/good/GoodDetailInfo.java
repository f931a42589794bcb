/*
 * Summary of one product's detail: price, deposit, stock, sale status, supplier and quota fields.
 */
package cn.miritra.user.bean.good;

import cn.miritra.user.bean.SupplierBean;

import java.util.List;

public class GoodDetailInfo {
    public String activityIcon;
    public Double price;
    public Double earnestPrice;
    public List<String> goodsattrName;
    public String goodsId;
    public int stock;
    public String goodsName;
    public String goodsThumb;
    public String saleStatus;
    public boolean whetherToShoppingCar;
    /**
     * Starts as an empty string, so it reads non-null unless it is explicitly set to null.
     */
    public String isShowOneBtn = "";
    /**
     * Points back to GoodGoodBean.DataBean, which itself holds a GoodDetailInfo.
     */
    public GoodGoodBean.DataBean preSaleBean;
    public int isActivity;
    public int quotaGoodsNumber;
    public String isQuotaGoodsNumber;
    public String minAndMaxPriceDesc;
    public SupplierBean supplier;
    public int moq;
}
