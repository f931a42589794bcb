/*
 * One supplier's block in the order-confirmation data: fees, coupons, tax, invoice choices,
 * address, delivery method and the goods items. CommitOrderResp.DataBean.supplierOrders holds a
 * list of them.
 */
package cn.miritra.user.bean.good;

import cn.miritra.user.bean.GoodsMailBean;
import cn.miritra.user.bean.InvoiceItemBean;
import cn.miritra.user.bean.UserAddressBean;

import com.view.xrecycleview.BaseBean;

import java.util.List;

public class SupplierOrdersBean extends BaseBean {

    public Double payFee;
    public Integer[] ids;
    public String isAddress;
    /**
     * Declared as int here, while SupplierItem keeps isNeedLogistic as a String.
     */
    public int isNeedLogistic;
    public String agreePresaleNoRefund;

    public double taxPoint;

    public UserAddressBean address;
    public SupplierItem orderInvoice;

    public String carryWay;
    public String carryWayName;

    //初步确认订单  用
    public int quantity;
    /**
     * The boxed fees and counts are null when absent, unlike the primitive deliverFee and
     * totalTaxFee, which default to 0.
     */
    public Double goodsFee;
    public GoodsMailBean fareCalculateSupplierResultBO;
    public double deliverFee;
    public Double couponFee;
    public Double taxFee;
    public InvoiceItemBean invoiceContentType;
    public InvoiceItemBean invoiceType;
    public Integer couponNumber;
    public Integer usableCouponNumber;
    public String invoiceStatus;
    public String orderRemarks;
    public String orderSerialNumber;
    public Supplier supplier;
    public GoodsMailBean tips;
    public double totalTaxFee;

    //第二步返回参数
    public List<GoodsItemBean> items;




}
