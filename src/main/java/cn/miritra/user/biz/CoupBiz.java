/*
 * Splits a coupon list into its usable or unusable part and keeps the coupon currently chosen on
 * the usable side.
 */
package cn.miritra.user.biz;

import cn.miritra.user.bean.coup.CouponBean;
import cn.miritra.user.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选出可用跟不可用的优惠券
 */
public class CoupBiz {

    /**
     * When type is true, returns every usable coupon plus the unusable one whose couponId equals
     * couponId, marked checked. When type is false, returns the unusable coupons except that one.
     * For example, with A usable and B unusable and couponId B: true gives [A, B checked] and
     * false gives []. isChecked is set on the caller's own objects.
     */
    public static List<CouponBean> getSizes(List<CouponBean> list, boolean type, String couponId) {
        List<CouponBean> listCou = new ArrayList<>();
        for (CouponBean coupon : list) {
            if (type) {// 查询 可用优惠券
                if (type == coupon.useable) {// 可用的优惠券
                    listCou.add(coupon);
                } else {// 当前使用已使用 优惠券 也是可用的
                    if (!StringUtils.isEmpty(couponId) && couponId.equals(coupon.couponId)) {
                        coupon.isChecked = true;
                        listCou.add(coupon);
                    }
                }
            } else {
                // 当前已选中的优惠券不放进不可用列表
                if (type == coupon.useable && (StringUtils.isEmpty(couponId) || !couponId.equals(coupon.couponId))) {
                    listCou.add(coupon);
                }
            }
        }
        return listCou;
    }
}
