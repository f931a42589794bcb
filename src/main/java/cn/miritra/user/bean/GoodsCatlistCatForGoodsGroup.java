/*
 * Category-list response made of head and data. Each Item is a non-static inner row extending
 * BaseBean, with a category id and name.
 */
package cn.miritra.user.bean;

import com.view.xrecycleview.BaseBean;

import java.util.List;

public class GoodsCatlistCatForGoodsGroup {

    public Data data;
    public RHead head;

    public class Data {

        public List<Item> goodsCatList;
    }

    public class Item extends BaseBean {
        public String catId;
        public String catName;
    }
}
