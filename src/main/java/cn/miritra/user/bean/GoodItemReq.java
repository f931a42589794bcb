/*
 * Serializable item reference: goods id, attribute id and a long quantity.
 */
package cn.miritra.user.bean;

import java.io.Serializable;

public class GoodItemReq implements Serializable {

    public String goodsAttributeId;
    public String goodsId;
    public long quantity;
}
