/*
 * Serializable recharge summary with price, car number, time and order number as strings.
 */
package cn.miritra.user.bean;

import java.io.Serializable;

public class RechargeSucceedBean implements Serializable {

    public String price;
    public String carNo;
    public String time;
    public String orderNo;

}
