/*
 * One line item sent for coupon checks, holding an attribute id, the quantity as a string, and two
 * flags filled by the constructor.
 */
package cn.miritra.user.bean;

public class CoupCommitBean {
    public String goodsAttrId;
    public String quantity;
    public boolean activity;
    public boolean overQuotaGoodsNumber;

    public CoupCommitBean(String goodsAttrId, String quantity, boolean activity, boolean overQuotaGoodsNumber) {
        this.goodsAttrId = goodsAttrId;
        this.quantity = quantity;
        this.activity = activity;
        this.overQuotaGoodsNumber = overQuotaGoodsNumber;
    }
}
