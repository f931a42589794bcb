/*
 * Response for a product detail request: head holds the status and data a list of DataBean. Each
 * DataBean carries prices, comment counts, images, the attribute tree, gift lists, presale timing
 * and the supplier. GoodsCommentsBean describes one buyer comment with its own image list.
 * DataBean and GoodDetailInfo reference each other through goodsDetailInfoVo and preSaleBean.
 */
package cn.miritra.user.bean.good;

import cn.miritra.user.bean.RHead;
import cn.miritra.user.bean.SupplierBean;

import java.util.ArrayList;
import java.util.List;

public class GoodGoodBean {

    public RHead head;
    public List<DataBean> data;


    /**
     * Static nested, so it can be built without a GoodGoodBean instance, unlike GoodsCommentsBean.
     */
    public static class DataBean {
        /**
         * Declared as Object, so its runtime type depends on what is stored; check the type before
         * casting.
         */
        public Object activityFlag;
        /**
         * Raw List, so its element type is unchecked.
         */
        public List attributeNames;
        public Double goodsPrice;
        public Double goodsDelPrice;
        /**
         * The counts and the positive rate are strings; parse them before any arithmetic.
         */
        public String imageCount;
        public String commentCount;//评论数量
        public String negativeCommentCount;
        public String positiveCommentCount;
        public String moderateCommentCount;
        public String positiveCommentRate;
        public String userDefaultAddress;
        public GoodDetailInfo goodsDetailInfoVo;
        public List<GoodsCommentsBean> goodsComments;
        public List<CommImageBean> goodsImages;
        /**
         * Top of the attribute tree; each GoodAttrItemBean may hold child options in
         * goodsDetailAttrItemVos or attributeItem.
         */
        public ArrayList<GoodAttrItemBean> goodsDetailAttributeVos;
        /**
         * activitySpec and goodsCombinedSimpleVos both reuse GiftItem as their element type.
         */
        public List<GiftItem> activitySpec;
        public List<GiftItem> goodsCombinedSimpleVos;

        public String goodsName;
        public String layoutName;
        public String layoutKey;
        public String priceName;
        public String depositStartTimeDesc;//预售活动开始时间
        /**
         * Each numeric time has a matching Desc string; nothing here derives one from the other,
         * so the two can disagree.
         */
        public long depositStartTime;//预售活动开始时间
        public String depositTimeDesc;//付款结束时间
        public long depositEndTime;//付款结束时间
        public String presaleDeliverTimeDesc; //发货时间
        public String presaleActivityTimeDesc;

        public String deliverTimeDesc;
        public String goodsThumb;//主图片
        /**
         * Declared as int here, while GoodAttrItemBean uses long for stock.
         */
        public int stock;//库存
        public int saleCount;//销量
        public Double earnestPrice;//预售价格
        public String saleStatus;//销售状态
        public SupplierBean supplier;
        public String goodsSpec;//商品编号
        public String iconShowPosition;//小图标显示位置
        public String activityIcon;//活动图标
        public String inPresale;//是否预售
        /**
         * Boxed, so null when absent, unlike the int moq in GoodDetailInfo; unboxing a null throws
         * NullPointerException.
         */
        public Integer moq;
        public Integer quotaNum;
        public boolean myFavorite;

        public String giveawayName;
        public String giveStatus;
        public String giveawayImageUrl;
        public String giveTypes;//赠品类型,可以有多个,","分隔
        public Object giftDesc;
    }

    /**
     * Non-static inner class, so its instances need an enclosing GoodGoodBean.
     */
    public class GoodsCommentsBean {
        /**
         * commentId : 53
         * orderId : 1979371976215
         * orderGoodsId : 55
         * goodsId : 40
         * goodsCatId : 40
         * goodsCatName : 商品一级目录
         * goodsName : 陕汽豪沃重卡轮胎12.00R20全新正品轮胎厂家直销
         * goodsImg :
         * userType : 2
         * userId : 101
         * score : 0
         * content :
         * checkStatus : 0
         * status : n
         * createTime : null
         * reply :
         * replyTime :
         * sysReply :
         * sysReplyTime :
         * images : null
         * business :
         * anonymous : N
         * users :
         * supplier_avatar_ :
         * _user_avatar_ :
         * _user_nick_name_ :
         * ip :
         * goodsAttrText : 中国-湖北武汉 29 Mbps
         * _order_create_time_ :
         * goodsAttrId : 480344
         * supplierId : 10002
         * goodsUnitId : 2
         * goodsUnitName :
         */

        public String commentId;
        public String orderId;
        public String orderGoodsId;
        public String goodsId;
        public String goodsCatId;
        public String goodsCatName;
        public String goodsName;
        public String goodsImg;
        public String userType;
        public String userId;
        public String score;
        public String content;
        public String checkStatus;
        public String status;
        public String createTime;
        /**
         * reply and the other Object fields below take whatever value is stored, with no fixed
         * type.
         */
        public Object reply;
        /**
         * orderCreateTime and _order_create_time_ are two distinct fields, one Object and one
         * String.
         */
        public Object orderCreateTime;
        public Object replyTime;
        public Object sysReply;
        public Object sysReplyTime;
        public Object business;
        public String anonymous;
        public Object users;
        /**
         * Named without the underscores that the sample key supplier_avatar_ uses.
         */
        public String supplierAvatar;
        /**
         * The underscore-wrapped names match the sample keys exactly; user_nick_name_ and
         * user_avatar_ below are separate fields with only a trailing underscore.
         */
        public String _user_avatar_;
        public String _user_nick_name_;
        public String ip;
        public String goodsAttrText;
        public String _order_create_time_;
        public String goodsAttrId;
        public String supplierId;
        public String supplierNickName;
        public String goodsUnitId;
        public String goodsUnitName;
        public String goodsThumb;
        public String user_nick_name_;
        public String user_avatar_;

        /**
         * The sample shows images as null, so check it before iterating.
         */
        public List<CommImageBean> images;

    }
}
