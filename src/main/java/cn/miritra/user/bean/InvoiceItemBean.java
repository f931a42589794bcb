/*
 * One supplier invoice type with its name, tax point, default and deletion flags, review status
 * and content type. Its flags are held as strings, and invoicesTypeId is an int here but a String
 * in InvoiceTypeBean.
 */
package cn.miritra.user.bean;

import java.io.Serializable;

public class InvoiceItemBean implements Serializable {
    public String supplierInvoiceTypeId;   /**
     * 类型ID
     */

    public String name;   /**
     * 发票类型(普通发票)
     */

    public int invoicesTypeId;   /**
     * 发票类型ID
     */

    public double taxPoint;   /**
     * 税点(仅限普通增值税)
     */

    public String isDefault;   /**
     * 是否默认(1是,2否)
     */

    public String isDelete;   /**
     * 是否删除(1否 2是）
     */

    public String status;   /**
     * 审核状态
     */

    public String createTime;   /**
     * 创建时间
     */

    public String contentType;   /**
     * 内容类型(1:个人,2：企业,3：国家机关,4:事业单位,5:社会团体)
     */

    public String content;   /**
     * 发票类型内容
     */

    public String contentId;   /**
     * 内容类型ID
     */


}
