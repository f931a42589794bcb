/*
 * Holds one supplier block of the cart: name and avatar, a nested mailed flag and message, item
 * counts, a total price text and a selected flag.
 */
package cn.miritra.user.bean.car;

/**
 * 供应商
 */

public class CarSupplierBean {

    public String avatar;
    public String supplierName;
    public int supplierId;
    public WhetherMailedBean whetherMailed;
    public String preferentialDesc;
    public int categories;//多少种商品
    public int totalNum;//多少个商品

    public String totalString;

    public int extNum;
    /**
     * This is a String here, while CarGoodsBean.totalPrice is a double.
     */
    public String totalPrice;
    public int selected;//是否选中 1 勾选；0 不勾选

    public int isLowestWithoutWholeSale;

    public static class WhetherMailedBean {
        public boolean mailed;
        public String mailedMsg;
    }
}
