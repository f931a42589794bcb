/*
 * Describes a business detail view: the owner account, address, score and comments, profile and
 * images. getTotalSaleCount replaces an empty sale count with "0".
 */
package cn.miritra.user.bean.store;

import cn.miritra.user.bean.ShopDetailBean;
import cn.miritra.user.bean.UserAddressBean;
import cn.miritra.user.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

public class ShopDetailData implements Serializable {
    public String isCheck;
    public String myFavorite;
    public String userType;
    public String nickName;
    public String loginName;
    public String referralCode;
    public String commentScore;
    public UserAddressBean userAddress;
    public String authenticationStatus;
    public String score;
    public BusinessInfo businessInfo;
    public String totalSaleCount;
    public String commentCount;
    public List<ShopDetailBean> businessImages;

    /**
     * Returns the literal "0" whenever StringUtils.isEmpty accepts the stored value; otherwise it
     * returns the stored string unchanged. The field itself is left as it is.
     */
    public String getTotalSaleCount() {
        if (StringUtils.isEmpty(totalSaleCount)) return "0";
        return totalSaleCount;
    }
}
