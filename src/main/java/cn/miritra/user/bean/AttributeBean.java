/*
 * Attribute definition record tied to a category and supplier, with a String delete flag.
 */
package cn.miritra.user.bean;

public class AttributeBean {

    public String attrId;
    public String attrName;
    public String attrContent;
    public String catId;
    public long createTime;
    public String isDelete;
    public String supplierId;
}
