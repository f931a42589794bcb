/*
 * Adds a list of CarServiceItem to the paging fields inherited from PagerBean.
 */
package cn.miritra.user.bean.store;

import cn.miritra.user.bean.PagerBean;

import java.util.List;

public class CarServiceData extends PagerBean {
    public List<CarServiceItem> items;
}
