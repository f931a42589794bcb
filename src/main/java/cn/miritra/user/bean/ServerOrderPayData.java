/*
 * Payment request for a service order. It carries the serving person's type and id, the fee and
 * pay method, the contact name, phone and remarks, the order number, and the service list. The fee
 * travels as a string.
 */
package cn.miritra.user.bean;

import cn.miritra.user.bean.store.SorderServiceVOs;

import java.util.List;

public class ServerOrderPayData {
    public String serveUserType; // 服务人类型
    public String serveUserId;             // 服务人ID(供应商或美容师)
    public String serveFee;     // 服务金额
    public String payTypeId;    //支付方式
    public String userName;     //姓名
    public String userPhone;
    public String orderRemarks;     //订单备注
    public String orderNumber;          //订单编号
    public List<SorderServiceVOs> sorderServiceVOs;  //服务列表
}
