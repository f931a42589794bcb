/*
 * Holds a cart response and derives two lists from it. setDeaLData walks the enabled suppliers,
 * then their activity groups, then each goods item. Every goods item becomes a
 * DealCarGoodsActivityBean row, and each supplier's rows are grouped into one DealCarGoodsBean in
 * enabledCT. Each variant with selected == 1 is recorded through setRequestMap as a
 * RequestGoodsAttrSelected in goodsAttrSelected. Both derived lists live in DataBean, so data must
 * be set before the call.
 */
package cn.miritra.user.bean.car;

import cn.miritra.user.bean.RHead;

import com.view.xrecycleview.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车
 */

public class RSCarBean {

    public DataBean data;
    public RHead head;

    /**
     * Packs goods id, the variant's id and goodsAttrId, quantity and supplier id in the order the
     * five-argument RequestGoodsAttrSelected constructor takes them: goodsId, id, goodsAttrId,
     * goodsNum, supplierId.
     */
    private void setRequestMap(CarGoodsBean.GoodsAttributesBeanX goodsAttr,
                               CarSupplierBean supplier, CarGoodsBean goods) {
        int id = goodsAttr.id;
        int goodsAttrId = goodsAttr.goodsAttrId;
        long quantity = goodsAttr.quantity;
        int supplierId = supplier.supplierId;
        RequestGoodsAttrSelected selected = new RequestGoodsAttrSelected(goods.goodsId, id,
                goodsAttrId, quantity, supplierId);
        data.goodsAttrSelected.add(selected);
    }

    //处理好需要提交订单的数据和购物车的显示数据
    public void setDeaLData(int makeType, boolean isFirstGroupExpanded) {
        // Meant to run once per response: goodsAttrSelected and enabledCT only grow, so a second
        // call adds every row again. A null items or goods list is treated as empty; any other
        // exception is printed and stops processing, leaving both lists partly filled.
        try {
            // makeType is stored before the loop, so it is kept even if a later step throws.
            data.makeType = makeType;

            List<DataBean.EnabledBean> enabledList = data.enabled;
            // Unlike items and goodsList, enabled itself gets no null guard.
            for (DataBean.EnabledBean enabledBean : enabledList) {

                DealCarGoodsBean goodsBean = new DealCarGoodsBean();

                List<RSCarGoodsBean> activitys = enabledBean.items != null
                        ? enabledBean.items : new ArrayList<RSCarGoodsBean>();
                for (RSCarGoodsBean activityBean : activitys) {
                    //商品 依附于 活动
                    List<CarGoodsBean> goodsList = activityBean.goodsList != null
                            ? activityBean.goodsList : new ArrayList<CarGoodsBean>();
                    for (CarGoodsBean goods : goodsList) {
                        // goodsAttributes has no null guard either. Selection is tested per
                        // variant, so one goods item can add several entries or none.
                        for (CarGoodsBean.GoodsAttributesBeanX goodsAttr : goods.goodsAttributes) {
                            if (goodsAttr.selected == 1) {
                                setRequestMap(goodsAttr, enabledBean.supplier, goods);
                            }
                        }
                        // A row is added for each goods item whether or not any variant is
                        // selected. Example: one supplier with one activity holding two goods, one
                        // with two selected variants and one with none, gives two rows and two
                        // goodsAttrSelected entries.
                        DealCarGoodsActivityBean activityGoods = new DealCarGoodsActivityBean();
                        activityGoods.activity = activityBean.activity;
                        // Every row receives the same isFirstGroupExpanded value, not only the
                        // rows of the first supplier.
                        activityGoods.isExpanded = isFirstGroupExpanded;
                        activityGoods.goods = goods;
                        goodsBean.items.add(activityGoods);
                    }
                }

                // supplier is set after its rows are collected, and the bean is appended even when
                // it has no rows.
                goodsBean.supplier = enabledBean.supplier;
                data.enabledCT.add(goodsBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class DataBean {

        public String totalPrice;//购物车总价格

        public int whetherBlendBuy;

        public int makeType;//交易类型
        public List<EnabledBean> enabled;
        public List<DisabledBean> disabled;

        public int categories;//生效的总种类
        public int selected;
        //动态创建
        public List<RequestGoodsAttrSelected> goodsAttrSelected = new ArrayList<>();
        /**
         * Holds one DealCarGoodsBean per enabled supplier, in the same order as enabled.
         */
        public List<DealCarGoodsBean> enabledCT = new ArrayList<>();

        public static class EnabledBean {


            //供应商信息
            public CarSupplierBean supplier;
            //商品
            public List<RSCarGoodsBean> items;

        }


        /**
         * setDeaLData does not read these entries.
         */
        public static class DisabledBean {

            //购物车ids
            public Integer[] shoppingCartIds;
            public int goodsId;
            public String goodsName;
            public String goodsImage;
            public String disableMsg;

            public List<GoodsAttributesBean> goodsAttributes;

            public static class GoodsAttributesBean extends BaseBean {

                /**
                 * Passes the row type to BaseBean and sets disableMsg; this class declares no
                 * no-argument constructor.
                 */
                public GoodsAttributesBean(int type, String disableMsg) {
                    super(type);
                    this.disableMsg = disableMsg;
                }

                //商品属性id
                public int goodsAttrId;
                public List<AttributeItemBean> attributeItem;
                public String disableMsg;
                public int stock;

                public static class AttributeItemBean {
                    public String attributeItemName;
                    public String attributeName;
                }
            }
        }
    }
}
