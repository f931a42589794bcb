/*
 * Goods bill detail response: a title, an amount, describe rows and paged item rows, where each
 * item has its own spec key–value pairs.
 */
package cn.miritra.user.bean;

import com.view.xrecycleview.BaseBean;

import java.util.List;

/**
 * 商品账单详情
 */
public class BillGoodsDetail {

    public RHead head;
    public Data data;

    public class Data extends PagerBean {
        public String amount;
        public List<BillGoodsDetailDescribes> describe;
        public List<BillGoodsDetailItems> items;
        public String title;
    }

    /**
     * Unlike the other nested classes, this item class is static, so it can be built without an
     * outer BillGoodsDetail instance.
     */
    public static class BillGoodsDetailItems  extends BaseBean{
        public int id;
        public String name;
        public String image;
        public String number;
        public String time;
        public String price;
        public String status;
        public List<BillGoodsDetailSpecss> specs;
        public int payType;
    }

    public class BillGoodsDetailSpecss {
        public String key;
        public String value;
    }

    public class BillGoodsDetailDescribes {
        public String key;
        public String value;
    }
}
