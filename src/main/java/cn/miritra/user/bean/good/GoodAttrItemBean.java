/*
 * One purchasable attribute option, or a group of them, with a quantity counter bounded by stock.
 * goodsDetailAttrItemVos and attributeItem nest the same type, so a group named by attributeName
 * can hold its options. minus, add and change all edit num; add and change compare it against
 * stock and report an overflow through TSUtils.show.
 */
package cn.miritra.user.bean.good;

import cn.miritra.utils.TSUtils;

import java.io.Serializable;
import java.util.List;

public class GoodAttrItemBean implements Serializable {
    /**
     * "goodsAttrId": "480344",
     * "attributeItemName": "29 Mbps",
     * "currentPrice": null,
     * "stock": 69703,
     * "num": 1
     */
    public Double price;
    public Integer quantity;
    public String goodsAttrId;
    public double earnestPrice;//开通vip定金
    public String attributeItemName;
    public Double currentPrice;
    public long stock;
    public long num;
    public List<GoodAttrItemBean> goodsDetailAttrItemVos;
    public List<GoodAttrItemBean> attributeItem;
    public String attributeName;
    public String selected;

    @Override
    public String toString() {
        return "GoodAttrItemBean{" +
                "goodsAttrId='" + goodsAttrId + '\'' +
                ", attributeItemName='" + attributeItemName + '\'' +
                ", currentPrice=" + currentPrice +
                ", stock=" + stock +
                ", num=" + num +
                ", goodsDetailAttrItemVos=" + goodsDetailAttrItemVos +
                ", attributeName='" + attributeName + '\'' +
                ", price=" + price +
                ", quantity=" + quantity +
                ", selected='" + selected + '\'' +
                ", earnestPrice=" + earnestPrice +
                ", attributeItem=" + attributeItem +
                '}';
    }

    /**
     * Floors at zero: num 2 becomes 1, and num 0 stays 0.
     */
    public void minus() {
        if (num <= 0) return;
        num = num - 1;
    }

    /**
     * With stock 5 and num 5, it shows the stock message and leaves num at 5; with num 4, num goes
     * to 5.
     */
    public void add() {
        if (isMaxBuy()) {
            TSUtils.show("库存只有" + stock);
            return;
        }
        num = num + 1;
    }

    /**
     * Clamps the request: with stock 10, change(15) shows the message and sets 10, change(-3) sets
     * 0, and change(7) sets 7.
     */
    public void change(long number) {
        if (number <= 0) {
            num = 0;
            return;
        }
        if (number > stock) {
            TSUtils.show("库存只有" + stock);
            num = stock;
        } else {
            num = number;
        }
    }

    /**
     * True once num reaches stock, so with stock 0, add never increments.
     */
    public boolean isMaxBuy() {
        if (num >= stock) {
            return true;
        }
        return false;
    }


}
