/*
 * Wraps a ShopBean page of stores in the shared BaseData envelope.
 */
package cn.miritra.user.bean.store;

import cn.miritra.user.bean.BaseData;

public class ShopListResponse extends BaseData {
    public ShopBean data;
}
