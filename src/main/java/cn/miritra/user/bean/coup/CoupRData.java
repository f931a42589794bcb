/*
 * Coupon response: BaseData plus a CouponData page of coupons.
 */
package cn.miritra.user.bean.coup;

import cn.miritra.user.bean.BaseData;

public class CoupRData extends BaseData {

    public CouponData data;
}
