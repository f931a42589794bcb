/*
 * One line of goods data: a quantity tied to an attribute id, with goodsId as an optional extra.
 */
package cn.miritra.user.bean.good;

import java.io.Serializable;

public class GoodDataBean implements Serializable {

    /**
     * Sets quantity and goodsAttrId only; goodsId stays null until it is assigned.
     */
    public GoodDataBean(int number, String goodsAttrId) {
        this.quantity = number;
        this.goodsAttrId = goodsAttrId;
    }

    /**
     * cartId : 1210146053623525377
     * currentPrice : 45155.75
     * total : 45155.75
     * quantity : 1
     * goodsId : 0
     */

    public int quantity;
    public String goodsAttrId;
    public String goodsId;
}
