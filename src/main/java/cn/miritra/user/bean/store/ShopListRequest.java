package cn.miritra.user.bean.store;

import cn.miritra.user.bean.BaseRequest;

/**
 * 例子
 * {
 * "page": "1",
 * "pageSize": "10",
 * "filter": "",
 * "mapLng": 32,
 * "mapLat": 32,
 * "serviceId": "",
 * "sortType": 0,
 * "areaId": ""
 * }
 */
public class ShopListRequest extends BaseRequest {
    /**
     * mapLng and mapLat are Strings here, though the example sends numbers; sortType is an int.
     */
    public String mapLng;
    public String mapLat;
    public String serviceId;
    public int sortType;
    public String areaId;
}
