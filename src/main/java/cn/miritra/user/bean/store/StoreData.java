/*
 * Wraps a list of CityItem in the shared BaseData envelope.
 */
package cn.miritra.user.bean.store;

import cn.miritra.user.bean.BaseData;

import java.util.List;

public class StoreData extends BaseData {
    public List<CityItem> items;
}
