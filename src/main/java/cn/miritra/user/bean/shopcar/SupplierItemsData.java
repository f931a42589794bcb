/*
 * Identifies one supplier in a cart request by its id.
 */
package cn.miritra.user.bean.shopcar;

import java.io.Serializable;

/**
 * 商家
 */
public class SupplierItemsData implements Serializable {
    public String supplierId;//商家Id
    /**
     * Holds the string "1" from construction unless it is reassigned afterwards.
     */
    public String isNeedLogistic = "1";

    public SupplierItemsData(String supplierId) {
        this.supplierId = supplierId;
    }
}
