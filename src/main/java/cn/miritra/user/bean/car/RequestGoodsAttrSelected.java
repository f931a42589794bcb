/*
 * One selected goods variant with its quantity, as used in cart requests.
 */
package cn.miritra.user.bean.car;

public class RequestGoodsAttrSelected {
    public int goodsId;
    public int goodsAttrId;
    public int id;//购物车需要
    public long goodsNum;

    /**
     * A boxed Integer, so it can be null, as RequestDelBean sets it.
     */
    public Integer supplierId;

    public RequestGoodsAttrSelected(int goodsId, int id,
                                    int goodsAttrId, long goodsNum, Integer supplierId) {
        this.id = id;
        this.goodsId = goodsId;
        this.goodsAttrId = goodsAttrId;
        this.goodsNum = goodsNum;
        this.supplierId = supplierId;
    }

    /**
     * This form leaves goodsId and id at 0 and supplierId null.
     */
    public RequestGoodsAttrSelected(int goodsAttrId, long goodsNum) {
        this.goodsAttrId = goodsAttrId;
        this.goodsNum = goodsNum;
    }
}
