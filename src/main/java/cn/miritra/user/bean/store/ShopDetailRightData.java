/*
 * Wraps a list whose element type is not given in the shared BaseData envelope.
 */
package cn.miritra.user.bean.store;

import cn.miritra.user.bean.BaseData;

import java.util.List;

public class ShopDetailRightData extends BaseData {
    public List data;
}
