/*
 * Serializable supplier record. It covers login and display fields, lowest-wholesale-price trigger
 * settings, invoice support and invoice types, and delivery options, plus a boxed total price.
 */
package cn.miritra.user.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Supplier implements Serializable {

    /**
     * supplierId : 124
     * supplierName :
     * avatar :
     * salesPlatform : 0
     * supplierType : 0
     * customerServicePhone :
     * money : 0
     * score :
     * isDelete : 0
     * status : 2
     * contactor :
     * totalString : 共0件商品
     * supplierInfo : null
     */

    public int supplierId;
    public String loginName;
    public String loginPass;
    public String supplierName;
    public String avatar;
    public int salesPlatform;
    public int supplierType;
    public String customerServicePhone;
    public long updateTime;
    public long createTime;
    public String money;
    public String score;
    /**
     * isDelete is a string here but an int in SupplierBean.
     */
    public String isDelete;
    public String totalNum;
    public String status;
    public String contactor;
    public String mixPrivilege;// 供应商类型 0 b端 1 混合
    public String totalString;// 共0件商品
    /**
     * Typed Object, so its shape is unconstrained; the sample sends null.
     */
    public Object supplierInfo;
    public String nickName;// 化名
    public int isLowestWholesalePriceTrigger;//最低批发价触发
    /**
     * The trigger threshold is a double here, paired with the int flag above.
     */
    public double lowestWholesalePriceTrigger;
    public Object imnickName;
    public double lowestWithoutWholeSaleNum;
    /**
     * Typed Object, unlike the double lowestWithoutWholeSaleNum next to it.
     */
    public Object lowestWithoutWholeSaleNumTrigger;
    /**
     * Same GoodsMailBean type as the entries in fareCalculateCarryWayResultBOArray.
     */
    public GoodsMailBean whetherMailed;
    /**
     * Declared as ArrayList rather than List, so assignments must supply an ArrayList.
     */
    public ArrayList<InvoiceItemBean> supplierInvoiceTypes;
    public String IMSupplierName;
    public int isSync;

    public int isInvoiceAllowed; //是否支持专票 0 否 1 是
    public int rebateB;
    public int rebateC;
    public String extNum;
    public String imuserName;
    public List<GoodsMailBean> fareCalculateCarryWayResultBOArray;// 详情页配送方式
    /**
     * Boxed Double, so it is null when never set, while the primitive doubles above default to 0.
     */
    public Double totalPrice;// 合计金额
    public String categories;
    public String mobile;
}
