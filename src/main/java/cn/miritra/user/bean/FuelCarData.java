/*
 * A saved fuel card with its type, owner contact and the charge goods offered for it. isDefault is
 * kept as a string, not a boolean.
 */
package cn.miritra.user.bean;

import java.util.List;

public class FuelCarData {
    public String cardNo;
    public List<ChargeGoodsBean> chargeGoods;
    public String chargeTypeId;
    public String isDefault;//是否默认
    public String typeIcon;
    public String typeName;
    public String userFuelCardId;
    public String cardUserName;
    public String cardUserPhone;

}
