/*
 * Wraps a CarServiceData page in the shared BaseData envelope.
 */
package cn.miritra.user.bean.store;

import cn.miritra.user.bean.BaseData;

public class CarServiceBean extends BaseData {
    public CarServiceData data;
}
