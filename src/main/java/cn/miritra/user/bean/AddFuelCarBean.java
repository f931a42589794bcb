/*
 * Request body for adding a fuel card account: a charge type, the card holder's name and phone,
 * and the card number, all set once through the constructor.
 */
package cn.miritra.user.bean;

/**
 * 添加账户对象
 */
public class AddFuelCarBean {
    public String chargeTypeId;
    public String cardUserName;
    //手机号
    public String cardUserPhone;
    //卡号
    public String cardNo;

    public AddFuelCarBean(String chargeTypeId, String cardUserName, String cardUserPhone, String cardNo) {
        this.chargeTypeId = chargeTypeId;
        this.cardUserName = cardUserName;
        this.cardUserPhone = cardUserPhone;
        this.cardNo = cardNo;
    }
}
