/*
 * Wraps ShopComplainData in the shared BaseData envelope.
 */
package cn.miritra.user.bean.store;

import cn.miritra.user.bean.BaseData;

public class ShopComplainBean extends BaseData {
    public ShopComplainData data;
}
