/*
 * Describes one goods entry of a cart request: goods id, attribute id and quantity, all kept as
 * strings.
 */
package cn.miritra.user.bean.shopcar;

import java.io.Serializable;

/**
 * 加入购物车请求数据
 */
public class GoodsItemsData implements Serializable {
    /**
     * 商品ID
     */
    public String goodsId;
    /**
     * 商品属性Id
     */
    public String goodsAttributeId;
    /**
     * 数量
     */
    public String quantity;

    /**
     * The parameter order is attribute id, then goods id, then quantity. Both ids are strings, so
     * swapping the first two arguments still compiles but mixes up the ids.
     */
    public GoodsItemsData(String goodsAttributeId, String goodsId, String quantity) {
        this.goodsAttributeId = goodsAttributeId;
        this.goodsId = goodsId;
        this.quantity = quantity;
    }
}
