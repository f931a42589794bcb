/*
 * One attribute value item, linking its attrId to a nested AttributeBean.
 */
package cn.miritra.user.bean;

public class AttributeItemBean {

    public String itemId;
    public String attrId;
    public AttributeBean attribute;
    public String name;
}
