/*
 * One selectable goods attribute with stock, price, chosen count and a focus flag.
 */
package cn.miritra.user.bean;

import java.io.Serializable;

public class AttrBean implements Serializable {
    public String goodsAttrId;
    public String goodSn;
    public int stock;
    public double supplyPrice;
    public String name;
    public int num;
    public boolean isFucuse;

}
