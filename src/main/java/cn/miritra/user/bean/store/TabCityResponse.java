package cn.miritra.user.bean.store;

import cn.miritra.user.bean.BaseData;

import java.util.List;

public class TabCityResponse extends BaseData {

    /**
     * "data": [
     * {"areaId": "2","parentId": "1","areaName": "天河区","areaStoreCount": "4"},
     * {"areaId": "3","parentId": "6","areaName": "越秀区","areaStoreCount": "0"},
     * {"areaId": "4","parentId": "1","areaName": "海珠区","areaStoreCount": "1"}]
     */
    public List<CityItem> data;
}
