/*
 * Serializable holder for one coupon: amount, ids, validity time strings, category and status
 * texts, and the booleans isChecked and useable, which are kept apart from the string useStatus.
 */
package cn.miritra.user.bean.coup;

import java.io.Serializable;

/**
 * 优惠券
 */

public class CouponBean implements Serializable {
    public String ownerUserId;
    public double bankNote;
    public String couponEndTime;
    public String couponId;
    public String couponCatId;
    public boolean isChecked;
    public String couponSubjectName;
    public String ownerUserType;
    public String useStatus;
    public String couponCatName;
    public String resume;
    public boolean useable;
    public String consumption;
    public String targetDescription;
    public String couponStartTime;

    public String readMe;

    public String reason;

    public String description;
}
