package cn.miritra.user.bean;

public class SupplierItemsDataBean {

    public String address;
    public String bankAccount;
    public String bankName;
    public String businessLicence;
    public String invoiceClient;
    public String remarks;
    public String taxRegistration;
    public String taxpayerId;
    public String telphone;
    public String supplierId;
    public String invoiceContent = "3"; //1.明细 2.日用百货  3.配件 4.办公用品 5.玻璃水
    public String invoiceStatus = "0"; // 0商家开票 1代开
    public String invoiceType = "1";//1 普通发票 2 专票
    public String carryWay; // 物流方式
    public double deliverFee;
    public double taxPoint; // 默认发票类型 税点 0.05个人
    public String isNeedLogistic = "1"; // 并单传物流费用字段：1.是 0.否


    /**
     * Sets only supplierId. The invoice fields keep the defaults above: content "3", status "0",
     * type "1", and isNeedLogistic "1".
     */
    public SupplierItemsDataBean(String supplierId) {
        this.supplierId = supplierId;
    }

}
