/*
 * Models the order-detail response: BaseData with a data field holding one OrderDataBean, which
 * carries amounts, status codes, goods lists, address, invoice and delivery info. Delivery data
 * nests from OrderDelivers through Logistics to a list of LogisticsDetail, and goods attributes
 * nest from GoodsAttribute through GoodsAttributeValue and AttributeItem to Attribute. Every
 * nested type is a non-static inner class, so code outside this class can only create one through
 * an enclosing MyOrderDetailResponse instance.
 */
package cn.miritra.user.bean;

import java.io.Serializable;
import java.util.List;

public class MyOrderDetailResponse extends BaseData {
    public OrderDataBean data;

    public class OrderDataBean {
        public String orderId;
        public String orderNumber;//订单编号 (string): 订单编号 ,
        public String supplierId;//商家ID (string),
        /**
         * Primitive long timestamps can never be null; an unset value reads as 0.
         */
        public long createTime;//创建时间 (timestamp): 创建时间 ,
        public long updateTime;//更新时间 (timestamp): 更新时间 ,
        /**
         * orderFee is a primitive and defaults to 0.0, while totalFee and totalGoodsCashFee are
         * boxed Double and can be null, so check them before unboxing them in arithmetic.
         */
        public double orderFee;//市场价 (number): 订单总金额=(订单总金额-返利金额-优惠券金额-抵扣金额)+配送费+税费,
        public Double totalFee;//电商价 (number): 订单总金额=(订单总金额-返利金额-优惠券金额-抵扣金额)+配送费+税费,
        public Double totalGoodsCashFee;//总商品需要支付的现金 (number): 0表示全额返利,
        public String orderStatus;//  订单当前状态 (string): 订单状态: Submited-用户提交(待付款)、Pay-已支付、Confirmed-已确认(待发货)、Delivered-已发货、Received-已收货、Received_Done-已收货(物流更新收货)、Abandoned-已作废、Completed-已完成",
        public SupplierBean supplier;
        public long autoConfirmReceiptTime;//自动确认收货时间
        public String userId;
        public String userType;
        public String appraiseStatus;//追评状态：No-未追评，Yes-已追评
        public String commentStatus;//评论状态: No-未点评、Yes-已点评",
        public double couponFee;//优惠券金额 ,
        /**
         * cssOrderGoods and orderGoods are separate lists of the same type; either may be null, so
         * check before iterating.
         */
        public List<GoodsBean> cssOrderGoods;
        /**
         * Same type as orderAddress below, but a separate field; read the one the screen actually
         * needs.
         */
        public OrderAddress cssOrderAddress;

        public double deliverFee;//配送费
        public String deliverStatus;//配送状态 Delivered-已配送、No_Delivered-未配送、Ready-待配送"
        public double discountFee;//折扣金额
        public String ennableRemind;//是否开启提醒：Yes-表示开启、No-表示未开启",
        public String exchangeStatus;//是否已申请过拿货物退货类型： Yes-表示已经申请、No-表示未申请"
        public double goodsBalanceFee;//商品（物流积分 ）金额 (number): 订单总积分额
        public double goodsFee;//商品费用合计 (number):订单下商品市场价
        public String invoiceStatus;//开票状态 No_Apply-未申请、Applied-已申请、Done-已开票",
        public OrderAddress orderAddress;//收货地址
        /**
         * A single OrderDelivers object, not a collection; the per-step tracking list is found
         * under logistics.logisticsDetails.
         */
        public OrderDelivers orderDelivers;//发货信息列表
        public List<GoodsBean> orderGoods;
        public OrderInvoice orderInvoice;
        public String orderRemarks;//订单说明： 首次打开订单列表的时候， 对订单失效（已过期24小时的不可继续操作）和预约订单的分别给出一个提示，本提示固定不易修改，直接返回文案即可 ,
        public String orderScore;//订单积分：对订单失效的订单，赠送积分减半 ,
        public String orderSourceType;//订单来源类型：PC-网站PC、H5-网站H5、APP-APP ,
        public double payFee;//支付金额：当前订单用户还需要支付的钱 ,
        public String payStatus;//支付状态（order_pay_status）：Yes-已支付、No-待支付 (string): Surrender-1#2号服务中心资金清算处理 ,
        public String payTypeId;//支付类型ID（data_type_id）：（ =1）现金支付 （=2）积分支付 （=3）线下支付 （=4）储值卡支付(预存)） (string): Surrender-1#2号服务中心资金清算处理 ,
        public double serviceBalanceFee;//（服务积分）积分 ,
        public double taxFee;//税费
        /**
         * Boxed Double, so it is null when unset rather than 0.
         */
        public Double totalFreightPrice;//总物流费用
        public String totalIntergralPrice;//总积分
        public String tradeNo;//交易号
        public String status;
        public String receiveStatus;//收货状态 No_Receive-未收货、Received-已收货 ,
        public String repairStatus;//返修状态（return_status:）：No_Repair-未返修、Repaired-已返修 (string): Surrender-1#2号服务中心资金清算处理 ,
        public String returnStatus;//退货状态（return_status:）：No_Received-未返回、Received-已返回 (string): Surrender-1#2号服务中心资金清算处理 ,
        public double refundFee;//退款金额 (number): 退款金额
        public String refundStatus;//退款状态：No_Refund-未退款、Refunding-申请退款中、Part_Refunded-部分退款、Refunded-全部退款、Refuse-拒绝退款 (string): Surrender-1#2号服务中心资金清算处理 ,
        public String remarks;//拼接字符串 支持中英
        /**
         * These four flags are Strings here, while MyOrderListResponse.Item declares the same
         * names as int, so moving values between the two types needs conversion.
         */
        public String toPayButtonShow;
        public String toConfirmOrderShow;
        public String toViewLogisticsShow;
        public String toDeleteOrder;
    }

    /**
     * A separate type from MyOrderListResponse.OrderAddress despite having the same fields, so one
     * cannot be assigned to the other without copying each field.
     */
    public class OrderAddress implements Serializable {
        public long createTime;//创建时间 (timestamp): 创建时间
        public String address;
        public String areaId;
        public String email;
        public String fullPath;
        public String isDefault;
        public String orderAddId;
        public String orderId;
        public String postCode;
        public String userId;
        public String userName;
        public String userPhone;
        public String userTel;
        public String userType;//用户类型 (string): 用户类型 (参见“用户类型USERTYPE”)

    }

    public class OrderInvoice implements Serializable {
        public double invoiceFee;//发票金额 (number)
        public String invoiceClient;//发票抬头
        public String invoiceContent;
        public String invoiceContentId;
        public String invoiceId;//发票ID
        public String invoiceStatus;// Apply-申请开票、Done-已开票
        public String invoiceType;//发票类型 (参见“发票类型invoice_type”)
        public String remarks;
        public String orderId;
    }

    public class OrderDelivers implements Serializable {

        /**
         * Here createTime is a String, unlike the long timestamp in OrderDataBean, so the two
         * cannot be compared directly.
         */
        public String createTime;//创建时间 ,
        public String expressCompany;//物流公司
        public String expressId;//物流公司ID；
        public String expressNo;//物流号
        public String            orderId;//订单ID ,
        public String remark;//发货信息
        public Logistics logistics;
    }

    public class Logistics implements Serializable {
        public String billStatus;//物流单状态，可空
        public String expressCompany;//物流公司
        public String expressNo;//物流号
        public String monitorMessage;//物流监控信息，可空
        public String monitorStatus;//物流监控状态，可空
        /**
         * A primitive boolean, so a missing value and false look the same.
         */
        public boolean resultIsCheck;//物流检测信息，可空
        public String resultMessage;//物流信息，可空
        public String resultState;//物流单状态，可空
        public String resultStatus;//物流状态，可空
        public String resultCom;
        public String resultCondition;
        /**
         * Ordered tracking entries for this shipment; may be null when no tracking was returned.
         */
        public List<LogisticsDetail> logisticsDetails;

    }

    public class LogisticsDetail implements Serializable {
        public String logisticsDetailId;
        public String expressNo;//物流号
        public String ftime;
        public String context;
        public String time;
        public String areaCode;
        public String areaName;
        public String signStatus;
    }

    /**
     * Innermost level of the goods-attribute chain, naming the attribute and its category and
     * supplier.
     */
    public class Attribute implements Serializable {
        public String attrId;//属性ID
        public String attrName;//属性名称
        public String attrContent;//属性内容
        public String createTime;//创建时间
        public String catId;//分类ID
        public String isDelete;//是否删除：Yes-删除，No-未删除
        public String supplierId;//商家ID
    }

    public class AttributeItem implements Serializable {
        public String itemId;
        public String name;//名称
        public String attrId;//属性ID
        /**
         * Links the item to the Attribute it belongs to.
         */
        public Attribute attribute;
    }

    public class GoodsAttributeValue implements Serializable {
        public String attrValId;
        public String goodsId;//商品ID
        public String itemId;
        public String goodsAttrId;//属性值ID
        /**
         * Links the value to its AttributeItem, which in turn holds the Attribute.
         */
        public AttributeItem attributeItem;
    }

    /**
     * Top of the attribute chain: one priced variant of a goods entry, holding its attribute
     * values.
     */
    public class GoodsAttribute implements Serializable {
        public String goodsAttrId;//属性值ID
        /**
         * Prices are primitive doubles and read as 0.0 when unset; rebate and stock stay Strings.
         */
        public double factoryPrice;
        public double supplyPrice;
        public String goodsSn;
        public double retailPrice;
        public String rebate;
        public List<GoodsAttributeValue> goodsAttributeValues;
        public String goodsId;
        public String isDelete;
        public double marketPrice;
        public String stock;
    }
}
