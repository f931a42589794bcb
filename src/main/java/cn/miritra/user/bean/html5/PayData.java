/*
 * Payment payload that pairs a payment type with its payment info string.
 */
package cn.miritra.user.bean.html5;

/**
 * 支付数据
 */
public class PayData
{
    public String type;
    public String paymentInfo;
}
