/*
 * BaseData response whose data is a list of coupons.
 */
package cn.miritra.user.bean;

import cn.miritra.user.bean.coup.CouponBean;

import java.util.List;

/**
 * 优惠卷
 */
public class OrderConfirm extends  BaseData {

        public List<CouponBean> data;
}
