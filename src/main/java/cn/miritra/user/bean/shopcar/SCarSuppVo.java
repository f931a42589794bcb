/*
 * Combines the product groups of one supplier, held in mScarGoodVo. Each method loops over the
 * groups and sums or combines the per-group results, so the isCheck flags on the GoodsItemsBean
 * entries drive every total. setIsSelectedAllGoods writes those flags through each group, and the
 * getters then reflect the change.
 */
package cn.miritra.user.bean.shopcar;

import cn.miritra.user.bean.GoodsItemsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车供应商车
 */
public class SCarSuppVo {
    public List<GoodsItemsBean> mGoodList = new ArrayList<>();
    /**
     * Starts as an empty list, so the methods below return zero, true or an empty list until
     * groups are added.
     */
    public List<SCarGoodVo> mScarGoodVo = new ArrayList<>();
    public GoodsItemsBean bean;

    /**
     * 是否全选
     */
    public boolean isSelectedAllGoods() {
        for (SCarGoodVo vo : mScarGoodVo) {
            if (!vo.isCheckAll()) {
                return false;
            }
        }
        // Also returns true when there are no groups, or when every group is empty, because
        // SCarGoodVo.isCheckAll is true on an empty list.
        return true;
    }

    public void setIsSelectedAllGoods(boolean isChck) {
        for (SCarGoodVo vo : mScarGoodVo) {
            vo.setAllIsCheck(isChck);
        }
    }

    public int getSelectedAttrNum() {
        int allAttr = 0;
        for (SCarGoodVo vo : mScarGoodVo) {
            // Counts checked entries, not quantities; for example, groups with 1 and 2 checked
            // entries give 3.
            allAttr += vo.getSelectedAttrNum();
        }
        return allAttr;
    }

    public int getSelectedAttrAllNum() {
        int attrNum = 0;
        for (SCarGoodVo vo : mScarGoodVo) {
            // Sums the checked quantities; for example, groups whose checked quantities total 2
            // and 4 give 6.
            attrNum += vo.getSelectedAttrTotalNum();
        }
        return attrNum;
    }

    public double getAllSelectedSubtotal() {
        double allSubtotal = 0.0;
        for (SCarGoodVo vo : mScarGoodVo) {
            // Adds each group's checked subtotal; for example, 19.0 and 5.0 give 24.0.
            allSubtotal += vo.getSelectedAttrSubtotal();
        }
        return allSubtotal;
    }

    public List<GoodsItemsBean> getSelectedGoods() {
        // Builds a new list on each call, holding references to the same beans in group order, so
        // editing a returned bean edits the cart entry itself.
        List<GoodsItemsBean> mAllGood = new ArrayList<>();
        for (SCarGoodVo vo : mScarGoodVo) {
            for (GoodsItemsBean bean : vo.mGoodIdList) {
                if (bean.isCheck) {
                    mAllGood.add(bean);
                }
            }
        }

        return mAllGood;
    }
}
