/*
 * Paged list of GoodsBean items, with paging fields taken from PagerBean.
 */
package cn.miritra.user.bean;

import java.util.List;

public class CollectionData extends PagerBean {

    public List<GoodsBean> items;
}
