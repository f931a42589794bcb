/*
 * One cart line request pairing an attribute id with a quantity, both passed as strings.
 */
package cn.miritra.user.bean;

public class GoodBean {
    public String goodsAttributeId;
    public String quantity;

    public GoodBean(String attrID, String count) {
        goodsAttributeId = attrID;
        quantity = count;
    }
}
