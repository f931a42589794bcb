/*
 * One purchasable variant of a goods item, with prices, stock and its attribute values.
 * getAttrName builds a display label from the first attribute value only.
 */
package cn.miritra.user.bean;

import cn.miritra.user.utils.StringUtils;

import java.util.List;

public class GoodsAttributeBean {
    public String goodsAttrId;
    public String goodsId;
    public String itemIds;
    public String goodsSn;
    /**
     * marketPrice is a string, while the other prices are doubles.
     */
    public String marketPrice;
    public double supplyPrice;
    public double retailPrice;
    public double factoryPrice;
    public int stock;
    public String isDelete;
    public String rebate;
    public List<GoodsAttributeValuesBean> goodsAttributeValues;

    //拼接的规格名称  也是规格名称：选项名称
    public String getAttrName() {
        String attName = "";
        if (goodsAttributeValues != null && goodsAttributeValues.size() > 0) {
            AttributeItemBean attributeItem = goodsAttributeValues.get(0).attributeItem;

            if (attributeItem != null) {
                AttributeBean attribute = attributeItem.attribute;
                // The colon is appended only together with a non-empty spec name, so a label never
                // starts with a bare colon.
                if (attribute != null && !StringUtils.isEmpty(attribute.attrName)) {
                    attName = attribute.attrName;
                    attName += ":";
                }

                if (!StringUtils.isEmpty(attributeItem.name)) {
                    attName += attributeItem.name;
                }
            }
        }
        return attName;
    }
}
