/*
 * Request body naming a goods, with an optional order id and redeem code.
 */
package cn.miritra.user.bean;

public class GoodsRequest {
    public GoodsRequest() {

    }

    public GoodsRequest(String goodsId) {
        this.goodsId = goodsId;
    }

    public String goodsId; // 商品id
    public String orderId; // 订单id
    public String redeemCode; // 0 商品未赠送 1 商品赠送
}
