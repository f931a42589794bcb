/*
 * Paged list of CollecStoreItem entries, with paging taken from PagerBean.
 */
package cn.miritra.user.bean;

import cn.miritra.user.bean.store.CollecStoreItem;

import java.util.List;

public class CollecStoreBean extends PagerBean {

    public List<CollecStoreItem> items;
}
