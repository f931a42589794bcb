package cn.miritra.user.bean;

import com.view.xrecycleview.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * These nested types are non-static inner classes, and serialization writes the enclosing response
 * along with them.
 */
public class MyOrderListResponse extends BaseData implements Serializable {
    public OrderItem data;

    /**
     * The paging fields come from PagerBean, and items holds the orders for this page.
     */
    public class OrderItem extends PagerBean implements Serializable {
        public List<Item> items;
    }


    public class Item extends BaseBean {
        public String orderId;//订单ID (string): 订单ID ,
        public String status;//订单状态 ,
        public String statusName;//订单状态名称
        public String orderStatus;
        public String appraiseStatus;//追评状态：No-未追评，Yes-已追评
        public String commentStatus;//评论状态: No-未点评、Yes-已点评",
        /**
         * Several amounts in this class are Strings, while the detail response types the same
         * fields as double, so parse them before doing arithmetic.
         */
        public String couponFee;//优惠券金额 (number): 优惠券金额
        /**
         * createTime is a String here, but a long timestamp in the detail response.
         */
        public String createTime;//创建时间 (timestamp): 创建时间
        public double deliverFee;//配送费
        public String deliverStatus;//配送状态 Delivered-已配送、No_Delivered-未配送、Ready-待配送"
        public String discountFee;//折扣金额
        public String ennableRemind;//是否开启提醒：Yes-表示开启、No-表示未开启",
        public String exchangeStatus;//是否已申请过拿货物退货类型： Yes-表示已经申请、No-表示未申请"
        public String goodsBalanceFee;//商品（物流积分 ）金额 (number): 订单总积分额
        public double goodsFee;//商品费用合计 (number):订单下商品市场价
        public String invoiceStatus;//开票状态 No_Apply-未申请、Applied-已申请、Done-已开票",
        public OrderAddress orderAddress;//收货地址
        public OrderDelivers orderDelivers;//发货信息列表
        public double orderFee;//电商价：订单总金额=(订单总金额-返利金额-优惠券金额-抵扣金额)+配送费+税费
        public List<GoodsBean> cssOrderGoods;

        public List<GoodsBean> orderGoods;
        public OrderInvoice orderInvoice;
        public String orderNumber;//订单编号
        public String orderRemarks;//订单说明： 首次打开订单列表的时候， 对订单失效（已过期24小时的不可继续操作）和预约订单的分别给出一个提示，本提示固定不易修改，直接返回文案即可 ,
        public String orderScore;//订单积分：对订单失效的订单，赠送积分减半 ,
        public double payFee;//支付金额：当前订单用户还需要支付的钱 ,
        public String payStatus;//支付状态（order_pay_status）：Yes-已支付、No-待支付 (string): Surrender-1#2号服务中心资金清算处理 ,
        public String payTypeId;//支付类型ID（data_type_id）：（ =1）现金支付 （=2）积分支付 （=3）线下支付 （=4）储值卡支付(预存)） (string): Surrender-1#2号服务中心资金清算处理 ,
        public String receiveStatus;//收货状态 No_Receive-未收货、Received-已收货 ,
        public String repairStatus;//返修状态（return_status:）：No_Repair-未返修、Repaired-已返修 (string): Surrender-1#2号服务中心资金清算处理 ,
        public String returnStatus;//退货状态（return_status:）：No_Received-未返回、Received-已返回 (string): Surrender-1#2号服务中心资金清算处理 ,
        public String refundFee;//退款金额 (number): 退款金额
        public String refundRemark;//退款备注
        public String refundStatus;//退款状态：No_Refund-未退款、Refunding-申请退款中、Part_Refunded-部分退款、Refunded-全部退款、Refuse-拒绝退款 (string): Surrender-1#2号服务中心资金清算处理 ,
        public String serviceBalanceFee;//（服务积分）积分 ,
        public double taxFee;//税费
        public String totalIntergralPrice;//总积分
        /**
         * This is a boxed Double, so a null value throws a NullPointerException when it is
         * unboxed.
         */
        public Double totalFee;//总费用
        public Double totalGoodsCashFee;//总商品需要支付的现金 (number): 0表示全额返利
        public SupplierBean supplier;

        public String supplierId;//商家ID (string)
        public String updateTime;//更新时间 (timestamp): 更新时间
        public String userId;//用户id
        public String userType;
        public String tradeNo;
        /**
         * A flag of 1 shows the button and 2 hides it. An int left unset reads 0, which is neither
         * value.
         */
        public int toPayButtonShow;//        是否显示支付按钮：1-显示，2-不显示
        public int toConfirmOrderShow;//        是否显示确认订单按钮：1-显示，2-不显示
        public int toViewLogisticsShow;//        是否显示查看物流按钮：1-显示，2-不显示
        public int toDeleteOrder;


    }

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
         * Logistics declares no fields, so any logistics content has nothing to be mapped into.
         */
        public Logistics logistics;
    }

    public class Logistics implements Serializable {

    }

    public class Attribute implements Serializable {
        public String attrId;//属性ID
        public String attrName;//属性名称
        public String attrContent;//属性内容

        public String createTime;//创建时间 ,

        public String catId;//分类ID
        public String isDelete;//是否删除：Yes-删除，No-未删除",

        public String supplierId;//商家ID
    }

    public class AttributeItem implements Serializable {
        public String itemId;//attr_item_id ,
        public String name;//名称
        public String attrId;//属性ID ,
        public Attribute attribute;//          属性和供应商
    }

    public class GoodsAttributeValue implements Serializable {
        public String attrValId;//attr_val_id ,
        public String goodsId;//商品ID ,
        public String itemId;//详细分类ID ,
        public String goodsAttrId;//属性值ID
        public AttributeItem attributeItem;//           详细分类信息
    }

    public class GoodsAttribute implements Serializable {
        public String goodsAttrId;//goods_attr_id  属性值ID,
        /**
         * factoryPrice and marketPrice are Strings, while supplyPrice and retailPrice are doubles.
         */
        public String factoryPrice;//factory_price ,
        public double supplyPrice;//supply_price ,
        public double retailPrice;
        public String rebate;
        public List<GoodsAttributeValue> goodsAttributeValues;
        public String goodsId;
        public String marketPrice;
        public String stock;

    }
}
