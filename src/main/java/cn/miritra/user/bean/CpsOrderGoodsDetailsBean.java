/*
 * Serializable goods line of an order: name, image, supplier, quantity, and cash, integral and
 * freight prices as doubles.
 */
package cn.miritra.user.bean;

import java.io.Serializable;

public class CpsOrderGoodsDetailsBean implements Serializable {
    public double cashPrice;
    public double freightPrice;
    public String goodsImg;
    public String goodsName;
    public int goodsQuantity;
    public double integralPrice;
    public String supplierName;
}
