/*
 * Payment request body naming the pay type, request type, payment channel, pay stage and the order
 * ids to pay.
 */
package cn.miritra.user.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class AppliyPayData implements Serializable {

    public String payType;
    /**
     * @ApiModelProperty(value = "记录Ids[type=zc(会员充值),yh(银行充值)时，此参数可不传]")
     */
    public ArrayList<String> orderIds;
    /**
     * @ApiModelProperty(value = "请求类型[zc 会员充值、order 订单 yh(银行充值)等]")
     */
    public String type;
    /**
     *@ApiModelProperty(value = "支付渠道")
     */
    public String paymentChannelKey;
    /**
     * @ApiModelProperty(value = "是否校验(请求类型)金额[true 校验 false不校验(不传此参数默认为校验)]")
     */
    public String isCheckPayAmount;

    public String orderPayStage;

    /**
     * Both amounts are Strings, so they are sent as given with no numeric check here.
     */
    public String amount;
    public String payAmount;
}
