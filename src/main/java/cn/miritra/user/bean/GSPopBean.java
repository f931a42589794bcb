/*
 * State for a goods spec picker: goods identity, price range, wholesale and purchase limits, and
 * nested attribute groups. getStock totals the option stock in those groups and also stores the
 * sum in mStock.
 */
package cn.miritra.user.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GSPopBean implements Serializable {
    public static final int ONE = 1;//选择购买
    public static final int TWO = 2;//加入购物车
    /**
     * Each AttrsBean holds its own mAttrBeans list of options, and getStock reads both levels.
     */
    public List<AttrsBean> mAttrBeans = new ArrayList<>();
    public String attName;
    public String attName1;
    public String goodsId;
    public String goodsName;
    public String goodsImg;
    public double minPrice;
    public double maxPrice;
    public boolean isActivity;
    public String activityIcon;
    public String supplierId;
    public double lowestWholesalePriceTrigger;//批发价阀值
    public int isLowestWholesalePriceTrigger;
    public int isQuotaGoodsNumber;
    public int quotaGoodsNumber;
    public int moq;
    public String mixPrivilege;//批发优惠政策
    public String minAndMaxPriceDesc;
    public String nickName;//店铺的名称
    public int type;
    public int mStock;

    /**
     * mAttrBeans already starts as an empty list from its initializer; this constructor only adds
     * the three identity fields.
     */
    public GSPopBean(String goodsId, String goodsImg, String goodsName) {
        this();
        this.goodsId = goodsId;
        this.goodsImg = goodsImg;
        this.goodsName = goodsName;
    }

    public GSPopBean() {
    }

    /**
     * Resets mStock to 0, adds the stock of every option in every group, and keeps the sum in
     * mStock. Groups with stocks [3, 2] and [5] give 10, and an empty mAttrBeans gives 0.
     */
    public int getStock() {
        mStock = 0;
        for (AttrsBean beans : mAttrBeans) {
            for (AttrBean bean : beans.mAttrBeans) {
                mStock += bean.stock;
            }
        }
        return mStock;
    }

}
