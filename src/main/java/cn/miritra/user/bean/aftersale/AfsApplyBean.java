/*
 * Describes one order line that may get an after-sale request: goods ids, counts and images, the
 * allowed service types with their refund types, the return reasons, and the price fields. Every
 * nested class is inner and Serializable. Counts and ids are strings, while the four prices are
 * doubles.
 */
package cn.miritra.user.bean.aftersale;

import com.view.xrecycleview.BaseBean;

import java.io.Serializable;
import java.util.List;

public class AfsApplyBean {

    /**
     * Holds the single AfsApplyItems record for the order line.
     */
    public AfsApplyItems items;

    public class AfsApplyItems implements Serializable {

        public String goodsImg;
        public String goodsName;
        public String goodsNum;
        /**
         * afsAbleGoodsNum is a separate string from goodsNum, so the two counts can differ.
         */
        public String afsAbleGoodsNum;
        public String goodsAttrId;
        public String orderGoodsId;
        public String goodsId;
        public String orderId;
        // 售后服务说明
        public List<OrderAfsApplyableBean> orderAfsApplyable;

        /**
         * Each entry is one service type with its applicable count and its own refund types; it
         * also extends BaseBean.
         */
        public class OrderAfsApplyableBean extends BaseBean implements Serializable {
            //服务类型：退款 退货
            public String serviceName;
            public String serviceType;
            // 可申请数量
            public String applyableNum;
            /**
             * Refund types are listed per service type, so each entry can offer different ones.
             */
            public List<OrderGoodsRefundTypesBean> orderGoodsRefundTypes;

            public class OrderGoodsRefundTypesBean implements Serializable {
                //退款类型id
                public String orderAfsRefundTypeId;
                //退款类型名
                public String orderAfsRefundTypeName;

            }
        }

        /**
         * Return reasons sit on the item itself rather than on each service type, so every service
         * type shares them.
         */
        public List<OrderGoodsReturnTypesBean> orderGoodsReturnTypes;

        public class OrderGoodsReturnTypesBean implements Serializable {
            //退货原因id
            public String orderAfsReturnTypeId;
            //退货原因名
            public String orderAfsReturnTypeName;

        }

        // 邮费
        public String deliverFee;
        // 商城价
        public double retailPrice;
        // 代表供货价
        public double supplyPrice;
        // 市场价
        public double marketPrice;
        // 出厂价
        public double factoryPrice;
        // 代表预估返利的记录
        public String rebate;
        // 缩略图
        public String goodsThumb;
    }


}
