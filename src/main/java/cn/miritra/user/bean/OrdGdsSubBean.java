/*
 * Models an order-detail response (an RHead plus a Data payload) and turns it into the rows of an
 * order-detail screen. setDealData walks the activity groups in data.orderActivityItemGoods and
 * copies each group's activity and presale terms, and the order's pay stage, onto every good. It
 * then appends those goods to the flat data.dealOrderGoods list. setDealDate reads that flat list,
 * so it depends on setDealData having run first. It clears an XRecyclerAdaptOrderDes and adds rows
 * in a fixed order: order info, supplier, goods, service phone, payment and delivery, invoice, fee
 * breakdown and total.
 */
package cn.miritra.user.bean;

import android.text.TextUtils;

import cn.miritra.user.activity.me.order.utils.ExListAdaptOrderF;
import cn.miritra.user.activity.me.order.utils.XRecyclerAdaptOrderDes;
import cn.miritra.user.bean.car.ActivityBean;
import cn.miritra.user.utils.StringUtils;

import com.view.xrecycleview.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrdGdsSubBean implements Serializable{

    public RHead head;
    public Data data;
    /**
     * Popup content that a TipsBean can carry alongside its own title, content and icon.
     */
    public static class PopupTipsBean{
        public String title;
        public boolean isShow;
        public String content;
        public String icon;
    }
    public static class TipsBean{
        public String title;
        public boolean isShow;
        public String content;
        public String icon;
        public PopupTipsBean popupTips;
    }
    /**
     * One payment stage of an order; getStatus reads paymentStage (2 and 3 pick the deposit and
     * balance labels), and the total row in setDealDate shows payFee from here when the order
     * status is 60.
     */
    public static class OrderPayStageBean{
        public int id;
        public int orderId;
        public String batchNo;
        public String tradeNo;
        public int orderType;
        public int paymentStage;
        public int payType;
        public int payStatus;
        public long endPayTime;
        public long startPayTime;
        public String paidFee;
        public double orderFee;
        public double payFee;
        public String paidTime;
        public long createTime;
        public long updateTime;
        public int isDelete;
        public int isCheckStartTime;
    }
    /**
     * Presale terms: deposit and final prices are doubles, while every start, end and delivery
     * time is kept as text.
     */
    public static class PresaleActivityBean {
        public int activityId;
        public String deliverLastTime;
        public int deliverLastTimeType;
        public String deliverLastTimeValue;
        public double depositPrice;
        public double finalPrice;
        public String depositStartTime;
        public String depositEndTime;
        public String finalStartTime;
        public String finalEndTime;
        public String mobile;
        public int presaleType;
        public String depositPriceDesc;
        public String finalPriceDesc;
    }

    /**
     * One activity group as received; setDealData copies activity and presaleActivity onto each
     * OrderGood in orderGoods before flattening them.
     */
    public static class OrderActivityItemGoodsBean {
        public ActivityBean activity;
        public PresaleActivityBean presaleActivity;
        public List<OrderGood> orderGoods;
    }

    /**
     * Rebuilds the whole detail list, so the adapter ends up holding only these rows; row type
     * codes used here are 1 order, 2 supplier, 3 good, 4 phone, 5 pay/delivery, 6 invoice and fee
     * lines, 7 total and 8 dashed line, with a plain BaseBean as a blank row. It dereferences
     * supplier, orderInvoice and invoiceType directly, so these must be present.
     */
    public void setDealDate(XRecyclerAdaptOrderDes adapter) {
        //清除
        adapter.clear();
        //订单信息
        data.type = 1;
        // Data is itself a BaseBean, so the order object serves as the type-1 header row.
        adapter.add(data);
        //供应商信息
        adapter.add(new OrderDesExBase(2,data.supplier.nickName));
        //商品的订单信息
        List<OrderGood> dealOrderGoods = data.dealOrderGoods;
        int size = dealOrderGoods.size();
        for (int i = 0; i < size; i++) {
            OrderGood orderGood= dealOrderGoods.get(i);
            // Only the final index is flagged; with three goods, indexes 0 and 1 get false and
            // index 2 gets true.
            orderGood.lastOrderGood=i==size-1;
            orderGood.type = 3;
            // Copies the order-level status onto each good.
            orderGood.status = data.status;
            String withIt="";
            //是否与上一个商品同属一个活动
            if(orderGood.activity!=null){
                try {
                    // Compares with the previous good; for i = 0, get(-1) throws and the catch
                    // gives "false", as does a previous good with no activity. With activity ids
                    // 5, 5, 7 the goods get "false", "true", "false".
                    withIt=dealOrderGoods.get(i - 1).activity.activityId==dealOrderGoods.get(i).activity.activityId?"true":"false";
                }catch (Exception e){
                    withIt="false";
                }
                // des is written only for goods that have an activity; goods without one keep
                // whatever des they already had.
                orderGood.des=withIt;
            }
            adapter.add(orderGood);
        }
        //商家电话
        adapter.add(new OrderDesExBase(4,data.supplier.customerServicePhone));
        //空行
        adapter.add(new BaseBean());
        //支付方式
        adapter.add(new OrderDesExBase(5,"支付方式",data.getPayType(),"#4D4D4D"));
        //配送公司
        adapter.add(new OrderDesExBase(5,"配送信息",TextUtils.isEmpty(data.expressCompany)?"暂无信息":data.expressCompany,"#4D4D4D"));
        //8虚线
        adapter.add(new BaseBean(8));
        //发票信息
        final MyOrderListResponse.OrderInvoice orderInvoice = data.orderInvoice;
        // invoiceType "1" shows "no invoice", "4" shows "VAT invoice", and any other value shows
        // "ordinary invoice".
        adapter.add(new OrderDesExBase(6,"发票信息",orderInvoice.invoiceType.equals("1")?"不开发票":orderInvoice.invoiceType.equals("4")?"增值税发票":"普通发票","#4D4D4D"));
        adapter.add(new OrderDesExBase(6,"发票抬头",TextUtils.isEmpty(orderInvoice.invoiceClient)?"暂无信息":orderInvoice.invoiceClient,"#4D4D4D"));
        adapter.add(new OrderDesExBase(6,"发票内容",TextUtils.isEmpty(orderInvoice.invoiceContent)?"暂无信息":orderInvoice.invoiceContent,"#4D4D4D"));
        //8虚线
        adapter.add(new BaseBean(8));
        //空行
        adapter.add(new BaseBean());
        //8虚线
        adapter.add(new BaseBean(8));
        //小计
        adapter.add(new OrderDesExBase(6,"商品总额" ,"¥"+ StringUtils.format(data.goodsFee),"#FF7D20"));
        adapter.add(new OrderDesExBase(6,"运费","+¥"+StringUtils.format(data.deliverFee),"#FF7D20"));
        adapter.add(new OrderDesExBase(6,"税费","+¥"+StringUtils.format(data.taxFee),"#FF7D20"));
        adapter.add(new OrderDesExBase(6,"优惠","-¥"+StringUtils.format(data.couponFee),"#FF7D20"));
        //8虚线
        adapter.add(new BaseBean(8));
        //合计总额
        adapter.add(new OrderDesExBase(7, ExListAdaptOrderF.getorderTotalString(data.orderTotalString), (data.status==60?data.orderPayStage.payFee:data.payFee)+"","下单时间："+ StringUtils.getTime(data.createTime)));
        //空行
        adapter.add(new BaseBean());
    }
    /**
     * Flattens the grouped goods into dealOrderGoods and returns the same data object. The list is
     * appended to and never cleared, so a second call adds every good again.
     */
    public Data setDealData(){
        try {
            for (OrderActivityItemGoodsBean orderGoodsItem:data.orderActivityItemGoods){
                for (OrderGood orderGoos:orderGoodsItem.orderGoods){
                    //商品的活动信息
                    orderGoos.activity=orderGoodsItem.activity;
                    //商品的预定信息
                    orderGoos.presaleActivity=orderGoodsItem.presaleActivity;
                    //该商品预支付信息
                    orderGoos.orderPayStage=data.orderPayStage;
                        // Every good in every group shares the single order-level orderPayStage
                        // reference.
                        data.dealOrderGoods.add(orderGoos);
                }
            }
        }catch (Exception e){
            // A null group list or goods list stops the loop here; goods added before the failure
            // stay in dealOrderGoods and data is still returned.
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Extends BaseBean so the order can be added to the detail adapter as a row.
     */
    public static class Data extends BaseBean implements Serializable{
        public String orderId;
        public String tradeNo;
        public String orderNumber;
        public String userId;
        public String userType;
        public String supplierId;
        public String payTypeId;
        public String deliverStatus;
        public String payStatus;
        public String appraiseStatus;
        public String commentStatus;
        public String receiveStatus;
        public String returnStatus;
        public String refundStatus;
        public String exchangeStatus;
        public String invoiceStatus;
        /**
         * Numeric order state; getStatus, getLeftText and getRightText each map the same codes
         * (10, 40, 50, 60, 70, 80, 90, 100) to text.
         */
        public int status;
        public String goodsCount;
        public double goodsFee;
        public double goodsBalanceFee;
        public double serviceBalanceFee;
        public String orderScore;
        public double couponFee;
        public double discountFee;
        public double refundFee;
        public String repairStatus;
        public double taxFee;
        public double deliverFee;
        public double orderFee;
        public double payFee;
        public long autoConfirmReceiptTime;
        public String ennableRemind;
        public TipsBean tips;
        public long remainderPayTimeMillis;
        public long createTime;
        public long updateTime;
        public String orderRemarks;
        public String giftGoodsCount;
        public String goodsCategoryCount;
        public String logisticsDetails;
        public String logisticsTime;
        public String expressCompany;
        public Supplier supplier;
        public OrderAddress orderAddress;
        public OrderDelivers orderDelivers;
        public String orderStatus;
        public String orderTip;
        public String orderTotalString;
        public MyOrderListResponse.OrderInvoice orderInvoice;
        public OrderPayStageBean orderPayStage;

        /**
         * Goods grouped by activity as received; setDealData reads these groups.
         */
        public List<OrderActivityItemGoodsBean> orderActivityItemGoods;

        /**
         * Starts empty so setDealData can add to it without creating it.
         */
        public List<OrderGood> dealOrderGoods=new ArrayList<>();
        /**
         * Maps payTypeId "1", "2" and "3" to Alipay, WeChat Pay and offline payment; null or any
         * other id gives "unpaid", since the equals calls are made on the literals.
         */
        public String getPayType(){
            if("1".equals(payTypeId)){
                return "支付宝支付";
            }else if("2".equals(payTypeId)){
                return "微信支付";
            }else if("3".equals(payTypeId)){
                return "线下支付";
            }else {
                return "未支付";
            }
        }
        /**
         * Returns the status label, or "" for codes not listed, such as 20.
         */
        public String getStatus(){
            String stateStr="";
            switch (status) {
                case 10:
                    stateStr= "交易关闭";
                    break;
                case 70:
                    stateStr= "待发货";
                    break;
                case 40:
                    // Status 40 splits on orderStatus: "100" gives "refunded", anything else,
                    // including null, gives "refunding".
                    stateStr= "100".equals(orderStatus)?"已退款":"退款中";
                    break;
                case 60:
                    // Without a pay stage, or for a stage other than 2 or 3, the label falls back
                    // to plain "pending payment".
                    if(orderPayStage!=null){
                        if(orderPayStage.paymentStage==2){
                            stateStr= "待支付定金";
                        }else if(orderPayStage.paymentStage==3){
                            stateStr= "待支付尾款";
                        }else{
                            stateStr= "待付款";
                        }
                    }else{
                        stateStr= "待付款";
                    }
                    break;
                case 80:
                    stateStr= "待收货";
                    break;
                case 90:
                    stateStr= "待评价";
                    break;
                case 100:
                    stateStr= "已完成";
                    break;
                case 50:
                    stateStr= "已取消";
                    break;
            }
            return stateStr;
        }
        /**
         * Left button text: 40, 80 and 90 give "view logistics", 60 and 70 give "cancel order",
         * and every other code gives "contact customer service".
         */
        public String getLeftText() {
            String str = "";
            switch (status) {
                case 40:
                case 90:
                case 80:
                    str = "查看物流";
                    break;
                case 60:
                case 70:
                    str = "取消订单";
                    break;
                default:
                    str = "联系客服";
                    break;
            }
            return str;
        }
        /**
         * Right button text; codes without a case, for example 20, return "".
         */
        public String getRightText() {
            String str = "";
            switch (status) {
                case 70:
                    str = "提醒发货";
                    break;
                case 80:
                    str = "确认收货";
                    break;
                case 40:
                    str = "退款进度";
                    break;
                case 60:
                    str = "立即付款";
                    break;
                case 10:
                case 50:
                    str = "删除订单";
                    break;
                case 90:
                    str = "评价";
                    break;
                case 100:
                    str = "查看物流";
                    break;
            }
            return str;
        }
    }

    /**
     * One good shown as a type-3 row; setDealDate and setDealData overwrite lastOrderGood, type,
     * status, des, activity, presaleActivity and orderPayStage on it.
     */
    public static class OrderGood extends BaseBean implements Serializable{
        public String orderGoodsId;
        public String orderId;
        public String goodsId;
        public String goodsName;
        public String goodsImg;
        public String goodsThumb;
        public String goodsCatId;
        public String goodsCatName;
        public String goodsCatThumbPath;
        public double retailPrice;
        public double factoryPrice;
        public double marketPrice;
        public double supplyPrice;
        public double rebate;
        public double deliverFee;
        public String goodsMoq;
        public String goodsNum;
        public String goodsAttrId;
        public String goodsUnitsId;
        public String commentStatus;
        public String stockUpdateStatus;
        public String supplierId;
        public String supplierAvatar;
        public String supplierNickName;
        public int status;
        public String createTime;
        public String updateTime;
        public String brandId;
        public GoodsAttribute goodsAttribute;
        public String brandName;
        public String brandIco;
        public ActivityBean activity;
        public PresaleActivityBean presaleActivity;
        public double totalGoodsFee;
        public String preGoodsName;
        public boolean lastOrderGood;
        public OrderPayStageBean orderPayStage;
    }

    /**
     * Non-static inner class, like the ones after it, so each instance keeps a reference to an
     * enclosing OrdGdsSubBean.
     */
    public class GoodsAttribute implements Serializable{
        public String goodsAttrId;
        public String goodsId;
        public String goodsSn;
        public double factoryPrice;
        public double supplyPrice;
        public double marketPrice;
        public double retailPrice;
        public String rebate;
        public String stock;
        public String isDelete;
        public List<GoodsAttributeValue> goodsAttributeValues;


        //获取属性
        public String getAttrs() {
            String ats = "";
            // Builds a bracketed, comma-separated list of attribute names; a null or empty value
            // list returns "".
            if (goodsAttributeValues != null && goodsAttributeValues.size() > 0) {
                for (GoodsAttributeValue gav : goodsAttributeValues) {
                    try {
                        // Names "Red" and "XL" give "[Red],[XL]"; a value whose attributeItem is
                        // null throws, is caught and is skipped.
                        ats = StringUtils.isEmpty(ats) ? "[" + gav.attributeItem.name + "]" : ats + ",[" + gav.attributeItem.name + "]";
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return ats;
        }
    }

    /**
     * Links a good's attribute to an AttributeItem, whose name getAttrs reads.
     */
    public class GoodsAttributeValue implements Serializable{
        public String attrValId;
        public String goodsAttrId;
        public String itemId;
        public String goodsId;
        public AttributeItem attributeItem;
    }

    public class AttributeItem implements Serializable{
        public String itemId;
        public String attrId;
        public String name;
        public Attribute attribute;
    }

    public class Attribute implements Serializable{
        public String attrId;
        public String catId;
        public String attrName;
        public String attrContent;
        public String isDelete;
        public String supplierId;
        public String createTime;
    }

    /**
     * Delivery address of the order; createTime is a long here, while most other fields are
     * strings.
     */
    public class OrderAddress implements Serializable{
        public String orderAddId;
        public String orderId;
        public String userName;
        public String userTel;
        public String postCode;
        public String areaId;
        public String address;
        public String userPhone;
        public String isDefault;
        public long createTime;
        public String userId;
        public String userType;
        public String email;
        public String fullPath;
    }

    /**
     * Shipment record; its Logistics holds the tracking status and the list of LogisticsDetail
     * steps.
     */
    public class OrderDelivers implements Serializable{
        public String orderId;

        public String expressId;
        public String expressNo;
        public String expressCompany;
        public String remark;

        public String createTime;
        public Logistics logistics;
    }

    public class Logistics implements Serializable{
        public String resultStatus;
        public String resultCom;
        public String resultState;
        public String resultMessage;
        public String resultCondition;
        public boolean resultIsCheck;
        public String expressNo;
        public String expressCompany;
        public String billStatus;
        public String monitorStatus;
        public String monitorMessage;
        /**
         * Tracking steps, each with area, sign status, context text and two time strings.
         */
        public List<LogisticsDetail> logisticsDetails;
    }

    public class LogisticsDetail implements Serializable{
        public String logisticsDetailId;
        public String expressNo;
        public String areaCode;
        public String areaName;
        public String signStatus;
        public String context;
        public String time;
        public String ftime;
    }
}
