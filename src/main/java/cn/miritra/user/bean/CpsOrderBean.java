/*
 * Serializable order record with its goods lines. Freight and status are strings, while
 * totalIntergralPrice is an int.
 */
package cn.miritra.user.bean;

import java.io.Serializable;
import java.util.List;

public class CpsOrderBean implements Serializable {
    public List<CpsOrderGoodsDetailsBean> cpsOrderGoodsDetails;
    public String cpsOrderId;
    public String orderNumber;
    public String redeemCode;
    public String totalFreightPrice;
    public int totalIntergralPrice;
    public String totalStatus;
}
