package cn.miritra.user.bean;

import java.io.Serializable;

/**
 * Settlement request with every value as a String. Unlike SupplierItemsDataBean it sets no
 * defaults, so unset fields stay null.
 */
public class SupplyReq implements Serializable {
    ////////////////////////////////订单结算////////////////////////////
    public String supplierId;
    public String address;//发票收货人地址
    public String bankAccount;//开户银行账号
    public String bankName;//发票客户(开户银行)
    public String businessLicence;
    public String invoiceClient;//开票人(普通)
    public String remarks;//备注(普通)
    public String taxRegistration;
    public String taxpayerId;//纳税人识别号(专票)
    public String telphone;//联系电话(专票)
    public String invoiceContent; //1.明细 2.日用百货  3.配件 4.办公用品 5.玻璃水
    public String invoiceStatus; // 0商家开票 1代开
    public String invoiceType;//1 普通发票 2 专票
    public String carryWay; // 物流方式
    public String deliverFee;
    public String taxPoint; // 默认发票类型 避税 0.05
    public String isNeedLogistic; // 0-否 1-是
    public String orderRemarks; // 订单备注信息
    public String agreePresaleNoRefund; // 是否同意预售不退款 0：否 1：是
    public String orderSerialNumber;//预售订单号字段如果订单中有预售商品就传


    public SupplyReq(String supplierId) {
        this.supplierId = supplierId;
    }

    /**
     * The no-arg form leaves supplierId null as well.
     */
    public SupplyReq() {
    }

}
