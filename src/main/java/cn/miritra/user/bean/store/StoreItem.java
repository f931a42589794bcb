/*
 * Describes one store in a list: the account and referral data, score and comment figures, and its
 * BusinessInfo profile.
 */
package cn.miritra.user.bean.store;

import java.io.Serializable;

public class StoreItem implements Serializable {
    public String userType;
    public BusinessInfo businessInfo;
    public String commentCount;
    public String isCheck;
    public String commentScore;
    public String nickName;
    public String referralCode;
    public String score;
    public String businessId;
    public String avatar;
}
