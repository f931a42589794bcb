/*
 * Wrapper holding a list of GoodsItemsBean under items, null until set.
 */
package cn.miritra.user.bean;

import java.util.List;

public class GoodsDataBean {
    public List<GoodsItemsBean> items;

}
