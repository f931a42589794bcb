/*
 * Cart line update; the constructor takes the quantity first, then the id.
 */
package cn.miritra.user.bean;

public class ShopcarNumData {
    public String quantity;
    public String id;

    public ShopcarNumData(String quantity, String id) {
        this.quantity = quantity;
        this.id = id;
    }
}
