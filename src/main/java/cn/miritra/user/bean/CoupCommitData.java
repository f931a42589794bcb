/*
 * Coupon request wrapping the item list; selectedCouponIdList stays null unless assigned after
 * construction.
 */
package cn.miritra.user.bean;

import java.util.List;

public class CoupCommitData {

    public List<CoupCommitBean> items;
    public String selectedCouponIdList;

    public CoupCommitData(List<CoupCommitBean> items) {
        this.items = items;
    }
}
