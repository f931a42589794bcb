/*
 * Adds a list of StoreItem to the paging fields inherited from PagerBean.
 */
package cn.miritra.user.bean.store;

import cn.miritra.user.bean.PagerBean;

import java.util.List;

public class ShopBean extends PagerBean {
    public List<StoreItem> items;
}
