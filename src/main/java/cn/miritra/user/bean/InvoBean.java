/*
 * Response that adds the list of invoice types to BaseData.
 */
package cn.miritra.user.bean;

import java.util.List;

public class InvoBean extends BaseData {

    public DataBean data;

    public static class DataBean {
        public List<InvoiceTypeBean> invoiceTypes;
    }
}
