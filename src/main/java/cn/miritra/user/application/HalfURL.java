/*
 * Request path constants for the app's server API, kept as interface fields so each one is
 * implicitly public, static and final. Every path starts with a slash, matching the host-only base
 * addresses that URLSUtil provides and Keys.BASE_URL holds.
 */
package cn.miritra.user.application;

/**
 * 接口
 */
public interface HalfURL {

    /**
     * 商品分类
     */
    String cateRoot = "/capi/goods/cat/root.json";
    /**
     * 省市区的json串
     */
    String city_url = "/capi/area/list.json";

    /**
     * 用户中心的车辆查询
     */
    String allCarUrl = "/capi/user/carinfo/v2/detail.json";

    /**
     * 查询二级服务分类
     */
    String secondServices = "/capi/services/list/child/v2/";

    /**
     * 订单列表
     */
    String asListUrl = "/capi/order/list.json";
    //违章查询的城市列表
    String allCitysUrl = "/capi/user/car/illegal/getAllCity.json";

    /**
     * 违章查询提交
     */
    String traffQuery = "/capi/user/car/illegal/v2/query.json";

    //车系列表
    String carSeriseUrl = "/capi/user/carinfo/series/list.json";
    String confirmReceived = "/capi/order/receipt/user/confirm.json"; //已经收货
    String brand_list_url = "/capi/brand/list.json";//获取车的品牌
    String locationToCitys = "/capi/area/findThisAndChildrenByAreaNamePath.json";//定位的城市集合
    String areaIdToCitys = "/capi/area/findThisAndChildrenByAreaId.json";//省市区联动
    String serviceConfirm = "/capi/sorder/confirm.json";//提交订单
    String carServiceListUrl = "/capi/business/queryByServiceItem.json";//车宝列表
    /**
     * Holds the same path as asListUrl, so either constant reaches the same endpoint.
     */
    String orderList = "/capi/order/list.json";
    String updateCarUrl = "/capi/user/carinfo/update.json";// 更新车辆信息
    String confirm_url = "/capi/order/confirm.json";
    String scoreDeleteURL = "/capi/cps/order/delete.json";
    String orderDeleteURL = "/capi/order/delete.json";
    /**
     * Sits under the same /capi/cps prefix as scoreDeleteURL, while confirm_url and orderDeleteURL
     * are the matching paths under /capi/order.
     */
    String scoreComfirmUrl = "/capi/cps/order/confirm/confirmReceipt.json";

    String getLatestVersionInfo = "/capi/sys/app/version/getLatestVersionInfo.json";//自动更新
}
