/*
 * Models a paged order-list response: head plus Data, whose items are orders that hold goods
 * grouped under an activity or presale activity. setDealData flattens each order's groups into
 * Item.dealOrderGoods and copies the group's activity onto every goods, so dealOrderGoods has
 * content only after that call. Item turns its numeric status into a status label and the texts of
 * a left and a right button. GoodsAttribute joins its attribute names into one display string.
 */
package cn.miritra.user.bean;

import android.text.TextUtils;

import cn.miritra.user.bean.car.ActivityBean;
import cn.miritra.user.utils.LG;

import com.view.xrecycleview.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsOrderBean1 {
    public RHead head;
    public Data data;

    /**
     * 数据处理
     */
    public Data setDealData() {
        // Walks every order and skips orders with no groups, then groups that are null or have no
        // goods. For each remaining goods it sets activity and presaleActivity from its group and
        // appends the goods to that order's dealOrderGoods. The list is appended to and never
        // cleared, so a second call adds each goods again. If data or data.items is null, the
        // NullPointerException is caught and logged and data is returned unchanged. An exception
        // partway leaves the earlier orders already filled.
        try {
            // 订单集合
            for (Item item : data.items) {
                if (item.orderActivityItemGoods == null) continue;
                // 取出订单下的所有商品
                for (OrderActivityItemGoodsBean orderGoodsBean : item.orderActivityItemGoods) {
                    if (orderGoodsBean == null || orderGoodsBean.orderGoods == null) continue;
                    // 重新分配活动数据
                    for (OrderGood orderGood : orderGoodsBean.orderGoods) {
                        // Overwrites whatever activity the goods was parsed with by the group's
                        // value, including null when the group has none.
                        orderGood.activity = orderGoodsBean.activity;
                        orderGood.presaleActivity = orderGoodsBean.presaleActivity;
                        item.dealOrderGoods.add(orderGood);
                    }
                }
            }
        } catch (Exception e) {
            LG.e("ct=GoodsOrderBean1======setDealData");
            e.printStackTrace();
        }
        // Returns the same Data instance that was changed in place, or null when data was null.
        return data;
    }

    /**
     * Adds the order list to the paging state inherited from PagerBean.
     */
    public static class Data extends PagerBean {
        public List<Item> items;
    }

    /**
     * One order with display helpers keyed on status; money fields are split between double and
     * String. dealOrderGoods starts empty and is filled only by setDealData, so it stays empty for
     * an Item read before that call.
     */
    public static class Item extends BaseBean {
        public String orderId;
        public int status;
        public String statusName;
        public String orderStatus;
        public String supplierId;
        public Supplier supplier;
        public String userId;
        public String userType;
        public String payTypeId;
        public String payStatus;
        public String tradeNo;
        public double goodsFee;
        public OrderPayStageBean orderPayStage;
        public String serviceBalanceFee;
        public double orderFee;
        public String orderScore;
        public String discountFee;
        public String refundFee;
        public double payFee;
        public String appraiseStatus;
        public String deliverStatus;
        public String receiveStatus;
        public String repairStatus;
        public String returnStatus;
        public String orderRemarks;
        public String refundStatus;
        public String couponFee;
        public String invoiceStatus;
        public String createTime;
        public String updateTime;
        public double deliverFee;
        public double taxFee;
        public List<OrderActivityItemGoodsBean> orderActivityItemGoods;
        public String orderNumber;
        public String customerServicePhone;
        public String orderTip;
        public String ennableRemind;

        public String refundRemark;

        public String exchangeStatus;

        public String goodsBalanceFee;
        public String commentStatus;
        public String orderTotalString;

        // 解析的集合所有商品
        public List<OrderGood> dealOrderGoods = new ArrayList<>();

        /**
         * 根据订单状态返回状态文本
         *
         * @return
         */
        public String getStatus() {
            // Maps status to a label, and any status without a case, such as 20, yields the empty
            // string. For 40, an orderStatus of "100" gives 已退款 and anything else gives 退款中. For
            // 60, orderPayStage.paymentStage 2 gives 待支付定金, 3 gives 待支付尾款, and a null
            // orderPayStage or any other stage gives 待付款.
            String type = "";
            switch (status) {
                case 10://10 交易关闭 cancel :
                    type = "交易关闭";
                    break;
                case 40:// 退款中
                    type = "100".equals(orderStatus) ? "已退款" : "退款中";
                    break;
                case 50:// 已取消
                    type = "已取消";
                    break;
                case 60://form order has created, 待付款 forn order deposit，待支付定金 form order final,待支付尾款
                    // 待支付款分为两个阶段
                    if (orderPayStage != null && orderPayStage.paymentStage == 2) {
                        type = "待支付定金";
                    } else if (orderPayStage != null && orderPayStage.paymentStage == 3) {
                        type = "待支付尾款";
                    } else {
                        type = "待付款";
                    }
                    break;
                case 70:// form order has deliver //待发货
                    type = "待发货";
                    break;
                case 80:// form order has send //待收货
                    type = "待收货";
                    break;
                case 90: //待评价
                    type = "待评价";
                    break;
                case 100: // 已完成 ****
                    type = "已完成";
                    break;
            }
            return type;
        }


        public String getLeftText() {
            // The left button shows 联系客服 for every status except 80 and 90, which show 查看物流; 80
            // falls through into 90's branch.
            String type = "联系客服";
            switch (status) {
                case 80:// form order has send //待收货
                case 90: //待评价
                    type = "查看物流";
                    break;
            }
            return type;
        }

        // 右边按钮文本内容
        public String getRightText() {
            // Right button text per status. 10 and 50 share 删除订单 by falling through, and a status
            // without a case, for example 20, leaves the text empty. 100 shows 查看物流 here while the
            // left button keeps 联系客服.
            String type = "";
            switch (status) {
                case 10://10 交易关闭 cancel :
                case 50:// 已取消
                    type = "删除订单";
                    break;
                case 40:// 退款中
                    type = "退款进度";
                    break;
                case 60://form order has created, 待付款 forn order deposit，待支付定金 form order final,待支付尾款
                    // Unlike getStatus, this ignores orderPayStage, so the deposit and
                    // final-payment stages both show 立即付款.
                    type = "立即付款";
                    break;
                case 70:// form order has payed //待发货
                    type = "提醒发货";
                    break;
                case 80:// form order has send //待收货
                    type = "确认收货";
                    break;
                case 90: //待评价
                    type = "评价";
                    break;
                case 100: // 已完成 ****
                    type = "查看物流";
                    break;
            }
            return type;
        }
    }

    /**
     * A set of goods in one order that share an activity and a presale activity; setDealData
     * copies both onto each goods in orderGoods.
     */
    public static class OrderActivityItemGoodsBean {
        public ActivityBean activity; // 活动
        public PresaleActivityBean presaleActivity; // 预售活动
        public List<OrderGood> orderGoods; // 订单下的商品集合
    }

    /**
     * One goods line of an order. Whatever was parsed into activity and presaleActivity is
     * replaced by its group's values when setDealData runs.
     */
    public static class OrderGood implements Serializable {
        public String orderGoodsId;
        public String orderId;
        public String goodsId;
        public String goodsName;
        public String goodsNum;
        public String goodsImg;
        public String supplierId;
        public String supplierNickName;
        public String supplierAvatar;
        public double totalGoodsFee;
        public String deliverFee;
        public double supplyPrice;
        public String goodsMoq;
        public int repairStatus;
        public int returnStatus;
        public int exchangeStatus;
        public String brandIco;
        public String brandId;
        public String brandName;
        public String goodsUnitsId;
        public String goodsUnitsName;
        public String goodsAttrId;
        public GoodsAttribute goodsAttribute;
        public ActivityBean activity; // 活动
        public PresaleActivityBean presaleActivity; // 预售活动
        public String marketPrice;
        public String createTime;
        public String updateTime;
        public String rebate;
        public String isOrderServiceAllowed;
        public String factoryPrice;
        public String goodsThumb;
        public String goodsCatId;
        public String goodsCatName;
        public String goodsCatThumbPath;
        public String stockUpdateStatus;
        public String afsAbleGoodsNum;
        public double applyableGoodsFee;
        public String preGoodsName;
        public double retailPrice;
        // 值为1即可以评论
        public String commentStatus;
    }

    public static class GoodsAttribute implements Serializable {
        public String goodsAttrId;
        public String goodsId;
        public String factoryPrice;
        public String marketPrice;
        public double supplyPrice;
        public double retailPrice;
        public String rebate;
        public String stock;
        public List<GoodsAttributeValue> goodsAttributeValues;

        public String getAttrs() {
            // Builds a comma-joined list of bracketed attribute names: values named Red and XL
            // give "[Red],[XL]", and a null or empty list gives "". A value whose attributeItem is
            // null throws inside the try, is printed and skipped, and if nothing was added yet the
            // next readable value starts the string. A null name is concatenated as [null].
            String attr = "";
            if (goodsAttributeValues != null && goodsAttributeValues.size() > 0) {
                for (GoodsAttributeValue value : goodsAttributeValues) {
                    try {
                        if (TextUtils.isEmpty(attr))
                            attr = "[" + value.attributeItem.name + "]";
                        else
                            attr += "," + ("[" + value.attributeItem.name + "]");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return attr;
        }
    }

    public static class GoodsAttributeValue implements Serializable {
        public String attrValId;
        public String itemId;
        public String goodsAttrId;
        public String goodsId;
        public AttributeItem attributeItem;
    }

    public static class AttributeItem implements Serializable {
        public String itemId;
        public String attrId;
        public String name;
        public Attribute attribute;
    }

    public static class Attribute implements Serializable {
        public String attrId;
        public String attrName;
        public String catId;
        public String supplierId;
        public String attrContent;
        public String isDelete;
        public String createTime;
    }

    /**
     * Payment-stage record of an order; getStatus reads only paymentStage, where 2 and 3 choose
     * the deposit and final-payment labels.
     */
    public static class OrderPayStageBean {
        public int id;
        public int orderId;
        public String tradeNo;
        public int payType;
        public double payFee;
        public String startPayTime;
        public String startPayTimeDesc;
        public String endPayTime;
        public String endPayTimeDesc;
        public int payStatus;
        public int isCheckStartTime;
        public int orderType;
        public int isDelete;
        public double paidFee;
        public int paymentStage;
        public String createTime;
        public String updateTime;
        public double orderFee;
        public String batchNo;
    }

    /**
     * Presale terms that setDealData copies onto each OrderGood; all its times are held as
     * strings.
     */
    public static class PresaleActivityBean implements Serializable {
        public int activityId;
        public String mobile;
        public int presaleType;
        public double depositPrice;
        public double finalPrice;
        public String depositStartTime;
        public String depositEndTime;
        public String finalStartTime;
        public String finalEndTime;
        public String deliverLastTime;
        public String deliverLastTimeType;
        public String deliverLastTimeValue;
    }
}
