package cn.miritra.user.bean.good;

import java.io.Serializable;

/**
 * Per-supplier order options sent on submission: coupon ids, remarks, invoice details (the bank
 * and tax fields apply to the value-added invoice), delivery method and fee, and licence data.
 * SupplierOrdersBean.orderInvoice holds one. None of the three constructors sets couponIdList,
 * invoiceContentId, invoicesTypeId or the delivery fields.
 */
public class SupplierItem implements Serializable{

    /**
     * orderInvoice    是
     * isNeedLogistic :    是(不要动)
     * invoiceStatus : Y开增值票,N开普通票
     * orderRemarks : 订单备注
     * supplierId : 供应商id
     * address : 公司地址
     * bankAccount : 银行账号(增值需要)
     * bankName : 开户行名称  (增值需要)
     * invoiceClient : 发票抬头
     * invoiceContent : 发票内容
     * invoiceType : 发票类型 (暂时无用)
     * remarks : 备注    (增值需要)
     * taxpayerId : 纳税人识别号    (增值需要)
     * telphone : 公司电话    (增值需要)
     */

    public String couponIdList;
    public String invoiceStatus;
    public String orderRemarks;
    public String supplierId;
    public String address;
    public String bankAccount;
    public String bankName;
    public String invoiceClient;
    public String invoiceContent;
    public String invoiceContentId;
    public String invoiceType;
    public String invoicesTypeId;
    public String remarks;
    public String taxpayerId;
    public String telphone;

    public double deliverFee;
    /**
     * The field initializer runs before every constructor body, so each new SupplierItem starts at
     * "1".
     */
    public String isNeedLogistic="1";
    public String carryWay;
    public String carryWayName;
    public String position;
    /**
     * Declared as double, so it is 0.0 when unset.
     */
    public double taxPoint;
    public String businessLicence;
    public String taxRegistration;

    public SupplierItem() {
    }

    /**
     * Ignores its argument, so the result matches the no-arg constructor.
     */
    public SupplierItem(String s) {
    }

    /**
     * Copies the twelve values in the order given; couponIdList, invoiceContentId, invoicesTypeId
     * and the delivery and licence fields keep their defaults, and isNeedLogistic stays "1".
     */
    public SupplierItem(String invoiceStatus, String orderRemarks, String supplierId, String address, String bankAccount, String bankName, String invoiceClient, String invoiceContent, String invoiceType, String remarks, String taxpayerId, String telphone) {
        this.invoiceStatus = invoiceStatus;
        this.orderRemarks = orderRemarks;
        this.supplierId = supplierId;
        this.address = address;
        this.bankAccount = bankAccount;
        this.bankName = bankName;
        this.invoiceClient = invoiceClient;
        this.invoiceContent = invoiceContent;
        this.invoiceType = invoiceType;
        this.remarks = remarks;
        this.taxpayerId = taxpayerId;
        this.telphone = telphone;
    }
}
