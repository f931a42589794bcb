/*
 * Area response: the BaseData fields plus a flat list of Area records.
 */
package cn.miritra.user.city;

import cn.miritra.user.bean.BaseData;
import cn.miritra.user.view.wheel.Area;

import java.util.List;

/**
 * 城市
 */
public class CityRData extends BaseData {

    public List<Area> data;
}
