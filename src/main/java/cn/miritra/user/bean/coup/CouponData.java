/*
 * One page of coupons: PagerBean's fields plus the coupon list in items.
 */
package cn.miritra.user.bean.coup;

import cn.miritra.user.bean.PagerBean;

import java.util.List;

public class CouponData extends PagerBean {
    public List<CouponBean> items;
}
