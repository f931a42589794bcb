/*
 * Supplier profile used when ordering: identity and contact fields, rating, invoice support,
 * wholesale price triggers, shipping fee options and accepted invoice types.
 * fareCalculateCarryWayResultBOArray and whetherMailed reuse GoodsMailBean, and
 * supplierInvoiceTypes holds InvoiceItemBean entries.
 */
package cn.miritra.user.bean.good;

import cn.miritra.user.bean.GoodsMailBean;
import cn.miritra.user.bean.InvoiceItemBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Supplier implements Serializable {


    /**
     * fareCalculateCarryWayResultBOArray : [{"calculateType":1,"carryWay":"1,2","carryWayName":"配送方式名称","fee":18.5,"unit":"元","remark":"介绍"}]
     * rebateB : 0
     * rebateC : 0
     * updateTime : 0
     * createTime : 0
     * supplierType : 0
     * totalPrice : 0
     * score : 5.000
     * status : Y
     * isDelete : N
     * isInvoiceAllowed : 0
     * isSync : 1
     * categories : [3702]
     * salesPlatform : 1
     * isLowestWholesalePriceTrigger : 1
     * lowestWholesalePriceTrigger : 12.54
     */

    public int rebateB;
    public int rebateC;
    public long updateTime;
    public long createTime;
    public int supplierId;
    public String loginName;
    public String loginPass;
    public String supplierName;
    public int supplierType;
    public String nickName;
    public String mobile;
    public String contactor;
    public String money;
    /**
     * A string such as 5.000 in the sample; parse it before comparing.
     */
    public String score;
    public String IMSupplierName;
    public String imuserName;
    public String mixPrivilege;
    /**
     * This and the other Object fields take any stored value; Java serialization of a Supplier
     * fails if one of them holds a non-Serializable object.
     */
    public Object imnickName;
    public String status;
    public String isDelete;
    public String extNum;
    public int isInvoiceAllowed;
    public int isSync;
    public String totalNum;
    /**
     * Boxed, so null when absent, while most numeric fields here are primitives that default to 0.
     */
    public Double totalPrice;
    public String totalString;
    public String avatar;
    public String customerServicePhone;
    /**
     * Declared as a String, although the sample shows categories as an array.
     */
    public String categories;
    public Object supplierInfo;
    public int salesPlatform;
    /**
     * The flag and the amount come as a pair; the sample pairs 1 with 12.54.
     */
    public int isLowestWholesalePriceTrigger;
    public double lowestWholesalePriceTrigger;

    public double lowestWithoutWholeSaleNum;
    public Object lowestWithoutWholeSaleNumTrigger;
    /**
     * The sample entry has carryWay "1,2", a comma-separated list, with fee 18.5 and its unit.
     */
    public List<GoodsMailBean> fareCalculateCarryWayResultBOArray;
    public GoodsMailBean whetherMailed;

    public ArrayList<InvoiceItemBean> supplierInvoiceTypes;


}
