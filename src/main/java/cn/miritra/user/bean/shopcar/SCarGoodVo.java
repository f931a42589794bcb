/*
 * Groups the cart entries of one product in mGoodIdList and derives counts, the check state and a
 * price subtotal from each entry's isCheck flag and quantity. SCarSuppVo calls these methods for
 * each of its groups and adds up the results, so any change here changes the supplier totals as
 * well.
 */
package cn.miritra.user.bean.shopcar;

import cn.miritra.user.bean.GoodsItemsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Title: 购物车商品bean
 */
public class SCarGoodVo {
    /**
     * Starts as an empty list, so every loop below runs zero times until entries are added.
     */
    public List<GoodsItemsBean> mGoodIdList = new ArrayList<>();
    public GoodsItemsBean bean;

    /**
     * 返回总共属性数量
     */
    public int getAttrTotalNum() {
        int num = 0;
        for (GoodsItemsBean bean : mGoodIdList) {
            // Sums the quantity of every entry, checked or not; for example, quantities 2 and 3
            // give 5.
            num += bean.quantity;
        }
        return num;
    }

    /**
     * 选中属性总数量
     */
    public int getSelectedAttrTotalNum() {
        int num = 0;
        for (GoodsItemsBean bean : mGoodIdList) {
            // Only checked entries count. With entries of quantity 2 (checked) and 3 (unchecked)
            // this returns 2, while getSelectedAttrNum counts entries and returns 1.
            if (bean.isCheck)
                num += bean.quantity;
        }
        return num;
    }

    /**
     * 选中的属性数量
     */
    public int getSelectedAttrNum() {
        int num = 0;
        for (GoodsItemsBean bean : mGoodIdList) {
            if (bean.isCheck)
                num++;
        }
        return num;
    }

    /**
     * 全选
     */
    public boolean isCheckAll() {
        for (GoodsItemsBean bean : mGoodIdList) {
            if (!bean.isCheck) {
                return false;
            }
        }
        // An empty list also reaches this line, so a group with no entries reports that everything
        // is checked.
        return true;
    }

    /**
     * 设置全选
     */
    public void setAllIsCheck(boolean isChecked) {
        for (GoodsItemsBean bean : mGoodIdList) {
            // Writes the flag on the shared bean objects, so any other list holding the same beans
            // sees the change.
            bean.isCheck = isChecked;
        }
    }

    /**
     * 被选中的总钱数
     */
    public double getSelectedAttrSubtotal() {
        double subtotal = 0;
        for (GoodsItemsBean bean : mGoodIdList) {
            if (bean.isCheck) {
                // Each checked entry needs a non-null goodsAttribute. For example, quantity 2 at a
                // retailPrice of 9.5 adds 19.0.
                subtotal += (bean.quantity * bean.goodsAttribute.retailPrice);
            }
        }
        return subtotal;
    }
}
