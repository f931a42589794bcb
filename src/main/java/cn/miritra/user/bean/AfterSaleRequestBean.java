/*
 * Return shipment details for an after-sale request; userAddressId starts as "0".
 */
package cn.miritra.user.bean;

public class AfterSaleRequestBean {
    public String remark;
    public String userAddressId = "0";
    public String expressId;
    public String expressNo;
    public String expressContactPhone;
}
