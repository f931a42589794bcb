/*
 * Serializable user address: contact details, area id and path strings, the address line, a
 * default flag and a long creation time.
 */
package cn.miritra.user.bean;

import java.io.Serializable;

public class UserAddressBean implements Serializable {
    public String addressId;
    public String userId;
    public String userName;
    public String userType;
    public String userPhone;
    public String sex;
    public String email;
    public String postCode;
    public String status;
    /**
     * An int, so a missing value reads as 0, which is neither 1 nor 2.
     */
    public int isDefault; // 是否默认地址  1--默认  2--非默认
    public String area_full_path;//完整显示名称
    /**
     * A separate field from area_full_path; the trailing underscore is part of the name, so each
     * field matches only its own key.
     */
    public String area_full_path_;
    public String address;//地址
    public String areaId;
    public long createTime;
    public String fullPath;// 省市区完整地址
}
