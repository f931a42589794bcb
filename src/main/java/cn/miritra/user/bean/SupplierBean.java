/*
 * A lighter serializable supplier view. Unlike Supplier, supplierId, salesPlatform and
 * supplierType are strings here, while isDelete and both trigger fields are ints.
 */
package cn.miritra.user.bean;

import java.io.Serializable;

public class SupplierBean implements Serializable {

    /**
     * supplierId : 118
     * avatar :
     * salesPlatform : 0
     * supplierType : 0
     * customerServicePhone :
     * isDelete : 0
     * nickName :
     * isLowestWholesalePriceTrigger : 0
     * lowestWholesalePriceTrigger : 0
     * mixPrivilege : 0
     */

    public String supplierId;
    public String avatar;
    public String salesPlatform;
    public String supplierType;
    public String customerServicePhone;
    public int isDelete;
    public String nickName;
    public int isLowestWholesalePriceTrigger;
    /**
     * An int here but a double in Supplier, so fractional thresholds cannot be held in this class.
     */
    public int lowestWholesalePriceTrigger;
    public String loginName;
    public String mixPrivilege;
}
