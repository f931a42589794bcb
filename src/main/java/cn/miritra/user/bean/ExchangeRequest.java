/*
 * Redeem-code request; the constructor passes the code to the BaseRequest constructor.
 */
package cn.miritra.user.bean;

public class ExchangeRequest extends BaseRequest {

    //兑换码
    public String redeemCode;

    public ExchangeRequest(String redeemCode) {
        super(redeemCode);
    }
}
