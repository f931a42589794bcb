/*
 * Paged list of shipped goods; each row extends the xrecycleview BaseBean.
 */
package cn.miritra.user.bean;

import com.view.xrecycleview.BaseBean;

import java.util.List;

/**
 * 已发货的商品
 */
public class BillGoods {
    public RHead head;
    public Data data;

    public class Data extends PagerBean {
        public List<BillGoodsItems> items;
    }

    public class BillGoodsItems extends BaseBean{
        /**
         * The rebate and order amounts are Strings and are kept exactly as they arrive.
         */
        public String rebateAmount;
        public int id;
        public String avatar;
        public String orderAmount;
        public String name;
        public String orderNumber;


    }
}
