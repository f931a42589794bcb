/*
 * Fuel card top-up payment request. The four-argument constructor fills the amount, pay type, card
 * id and charge goods id, and orderRemarks starts as a fixed string.
 */
package cn.miritra.user.bean;

public class FuelCarPayData {
    public String amount;
    public String payTypeId;//支付类型

    /**
     * Leaves every field except orderRemarks null.
     */
    public FuelCarPayData() {
    }

    public FuelCarPayData(String amount, String payTypeId, String userFuelCardId, String chargeGoodsId) {
        this.amount = amount;
        this.payTypeId = payTypeId;
        this.userFuelCardId = userFuelCardId;
        this.chargeGoodsId = chargeGoodsId;
    }

    public String orderRemarks = "Test";
    public String userFuelCardId;
    public String chargeGoodsId;
}
