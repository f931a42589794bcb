/*
 * Links a goods attribute to one option item; attributeItem carries the names that getAttrName
 * reads.
 */
package cn.miritra.user.bean;

public class GoodsAttributeValuesBean {
    public String goodsAttrId;
    public String goodsId;
    public String itemId;
    public String attrValId;
    public AttributeItemBean attributeItem;
}
