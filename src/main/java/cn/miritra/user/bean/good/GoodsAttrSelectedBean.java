/*
 * One chosen attribute and how many units of it, as sent in AttrRequest.
 */
package cn.miritra.user.bean.good;

public class GoodsAttrSelectedBean {

    /**
     * goodsAttrId  :  6
     * goodsNum   :   2
     */

    public String goodsAttrId;
    public Integer goodsNum;

}
