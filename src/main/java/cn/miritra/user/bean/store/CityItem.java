/*
 * Describes one city or district entry: its id, parent id, name and store count, all as strings.
 */
package cn.miritra.user.bean.store;

import com.view.xrecycleview.BaseBean;

import java.io.Serializable;

public class CityItem extends BaseBean implements Serializable {
    public String parentId;
    public String areaName;
    public String areaId;
    public String areaStoreCount;
}
