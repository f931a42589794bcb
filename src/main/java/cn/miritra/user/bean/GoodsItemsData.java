/*
 * One order line in CommitOrderData: an int attribute id, an int quantity and a goods id.
 */
package cn.miritra.user.bean;

public class GoodsItemsData {
    public int goodsAttributeId;
    public int quantity;
    public String goodsId;
}
