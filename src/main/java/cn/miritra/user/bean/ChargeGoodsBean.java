/*
 * Charge product entry with its fee, actual fee and discount as doubles.
 */
package cn.miritra.user.bean;

public class ChargeGoodsBean {

    public String chargeTypeId;
    public String chargeGoodsId;
    public String goodsName;
    public String isDefault;
    public double goodsFee;
    public double goodsActualFee;
    public double goodsDiscount;
}
