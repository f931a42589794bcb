/*
 * Reply body that carries the flat area list on top of BaseData.
 */
package cn.miritra.user.biz.city;

import cn.miritra.user.bean.BaseData;
import cn.miritra.user.view.wheel.Area;

import java.util.List;

public class CityRData extends BaseData {
    public List<Area> data;
}
