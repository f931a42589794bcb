package cn.miritra.user.bean.good;

import com.view.xrecycleview.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Gift entry that can nest further GiftItem objects in giftGoodsList. The same type serves both
 * group rows and single rows.
 */
public class GiftItem extends BaseBean implements Serializable {
    /**
     * giveDesc : 充值后赠送到余额
     * giveawayId : 4
     * goodsId : 4
     * goodsName : goodsName4
     * goodsImageUrl : bbb
     * goodsUrl : ccc
     * giftNum : 7
     * activityStock : 满28赠7
     * selected : N
     */

    public String giveDesc;
    public String giveawayId;
    public String goodsId;
    public String goodsName;
    public String goodsImageUrl;
    public String goodsUrl;
    public String giftNum;
    public String activityStock;
    /**
     * selected is a Y/N string in the sample, not a boolean.
     */
    public String selected;
    public String preferCondition;//G0_P3_R100   优惠条件key


    public String presellDesc;
    public String status;
    public List<GiftItem> giftGoodsList;
    public String giftNumber;
    public String giftActivityType;

    public String stockCondition;//库存条件

    public String giveawayDesc;//赠品描述

}
