/*
 * Wraps ShopDetailData in the shared BaseData envelope.
 */
package cn.miritra.user.bean.store;

import cn.miritra.user.bean.BaseData;

public class ShopDetailResponse extends BaseData {
    public ShopDetailData data;
}
