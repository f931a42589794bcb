package cn.miritra.user.bean.store;

import cn.miritra.user.bean.BaseData;

import java.util.List;

public class ShopServiceTabResp extends BaseData {
    /**
     * data reuses ShopLeftData for the top-level tabs; the sample entries all carry an empty
     * parentId, and the serviceIds vary in format, so treat ids as opaque text.
     */
    public List<ShopLeftData> data;

    /* "data": [{
    "serviceId": "55880be7e9324a56890aaf8f9b4d345b",
            "serviceName": "钣金修复",
            "parentId": ""
    }, {
        "serviceId": "0.2525877734133868",
                "serviceName": "轮毂修复",
                "parentId": ""
    }, {
        "serviceId": "58cbe252f8a84092a6178090b2199622",
                "serviceName": "车身漆面美容",
                "parentId": ""
    }, {
        "serviceId": "2855d9bca7c846698cf49c6d8c1652fe",
                "serviceName": "汽车打蜡",
                "parentId": ""
    }, {
        "serviceId": "0.29202530911167185",
                "serviceName": "车身改色",
                "parentId": ""
    }, {
        "serviceId": "45ef1ee6ed5a4abb9891773ab62516c5",
                "serviceName": "贴膜镀膜",
                "parentId": ""
    }, {
        "serviceId": "da91f5e618af4c18ad24754aa12bfef6",
                "serviceName": "其他保养项目",
                "parentId": ""
    }]*/
}
