/*
 * Base request for reward payments; every field is a boxed type that defaults to null, so a field
 * left unset stays apart from zero.
 */
package cn.miritra.user.bean.ask;

import java.io.Serializable;

public class AskPayReq implements Serializable{

    public Integer articleId = null;
    public Integer replyId = null;
    public Double amount = null;

    //1创建打赏订单 4保存打赏结果
    public Integer rewardOrderType = null;
    public Integer orderId = null;
    //支付类型 1为微信支付   2为支付宝支付  3为余额支付
    public Integer payType = null;
}
