/*
 * Holds one cart goods item with its price, minimum order and limit values, and activity time
 * texts. It also holds a nested list of attribute variants, each with its own price, stock,
 * quantity, limit and selected flag.
 */
package cn.miritra.user.bean.car;

import java.util.List;

/**
 * 商品 依附于 活动 和 供应商
 */

public class CarGoodsBean {
    public String goodsName;
    public int goodsId;
    public String goodsImage;
    public int quotaNumCheck;
    public double totalPrice;
    public int moq;//商品起订量
    public int quotaNum;//限购数量
    public int activityType;
    public List<GoodsAttributesBeanX> goodsAttributes;//属性列表
    public int selected;//是否选中 1 勾选；0 不勾选
    public boolean whetherCanSelect;

    public String activityTimeDesc;//活动时间
    public String endActivityTime;//活动结束时间
    public String preActivityTimeDesc;//预售活动时间
    public String preGoodsName;//预售活动商品名称

    public static class GoodsAttributesBeanX {
        public int id;
        public String price;
        public String depositPrice;//预售活动
        public int stock;//库存
        /**
         * quantity is a long to match RequestGoodsAttrSelected.goodsNum, which
         * RSCarBean.setRequestMap copies it into.
         */
        public long quantity;//数量
        public List<AttributeItemBeanX> attributeItem;
        public int goodsAttrId;
        public int quotaNum;//限购数量
        /**
         * RSCarBean.setDeaLData reads this per variant and records only variants whose value
         * equals 1.
         */
        public int selected;

        public static class AttributeItemBeanX {
            public String attributeItemName;
            public String attributeName;
        }
    }
}
