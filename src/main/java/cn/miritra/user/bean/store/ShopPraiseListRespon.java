/*
 * Wraps a ShopPraiseData page in the shared BaseData envelope.
 */
package cn.miritra.user.bean.store;

import cn.miritra.user.bean.BaseData;

/**
 * 店 评论
 */
public class ShopPraiseListRespon extends BaseData {
    public ShopPraiseData data;
}
