/*
 * Page of goods items, with paging fields taken from PagerBean.
 */
package cn.miritra.user.bean;

import java.util.List;

public class NewCarData extends PagerBean {
    public List<GoodsBean> items;
}
