package cn.miritra.user.bean.store;

import cn.miritra.user.bean.PagerData;

import java.util.List;

/**
 * Paged store list: the paging fields come from PagerData, and the rows are in items.
 */
public class ShopData extends PagerData {

    //"country": "无锡市", //行政区域
    //"businessCompanyType": "3", //商家类型 1大型维及 2中型维修店 3路边小店 4经销商 目前只支持1和2
    //"storeImg": "", //门店图片地址
    //"businessPhone": "", //商家电话
    //"businessId": "11", //商家Id
    //"names": "常熟市",
    //"isStation": "1", //是否有工位
    //"isBest": "0", //是否品牌品质 0不是 1是
    //"isCreditCard": "1", //是否刷机
    //"wiFi": "1", //是否有WiFi
    //"province": "江苏省", //行政
    //"evaluationNumbers": "22", //客单数
    //"businessName": "某某维修店", //商家名称
    //"city": "苏州市" }
    public List<StoreItem> items;
}
