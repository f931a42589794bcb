/*
 * Company invoice details: client, taxpayer id, tax address and phone, bank and account, licence
 * and registration images, and invoice content.
 */
package cn.miritra.user.bean;

public class InvoBizBean {
    public String invoiceClient;
    public String taxpayerId;
    public String taxAddr;
    public String taxPhone;
    public String bankName;
    public String bankAccount;
    public String businessLicence;
    public String taxRegistration;
    public String blSourcePathUrl;
    public String taSourcePathUrl;
    public String invoiceContent;// 商品明细

    /**
     * Sets only the eight identity fields; the two URL fields and invoiceContent stay null until
     * they are assigned directly.
     */
    public InvoBizBean(String invoiceClient, String taxpayerId, String taxAddr, String taxPhone,
                       String bankName, String bankAccount, String businessLicence, String taxRegistration) {
        this.invoiceClient = invoiceClient;
        this.taxpayerId = taxpayerId;
        this.taxAddr = taxAddr;
        this.taxPhone = taxPhone;
        this.bankName = bankName;
        this.bankAccount = bankAccount;
        this.businessLicence = businessLicence;
        this.taxRegistration = taxRegistration;
    }
}
