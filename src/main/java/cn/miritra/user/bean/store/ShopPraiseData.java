/*
 * Adds a list of ShopPraiseItem to the paging fields inherited from PagerBean.
 */
package cn.miritra.user.bean.store;

import cn.miritra.user.bean.PagerBean;

import java.util.List;

public class ShopPraiseData extends PagerBean {
    public List<ShopPraiseItem> items;
}
