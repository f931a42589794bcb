package cn.miritra.user.cons;

/**
 * 拼接的值
 */
public interface HalfURL {
    // 订单列表接口
    String orderList = "/capi/order/list.json";
    // 确认收货（订单列表）
    String confirmReceived = "/capi/order/receipt/user/confirm.json";
    // 删除订单
    String orderDeleteURL = "/capi/order/delete.json";
    // 删除积分订单
    String scoreDeleteURL = "/capi/cps/order/delete.json";
    // 确认收货(积分订单)
    String scoreComfirmUrl = "/capi/cps/order/confirm/confirmReceipt.json";

    // 限时购 1- 首页时间段
    String flashHeadUrl = "/capi/marketing/flashsale/getHeadBucketList.json";
    // 限时购 2- 时间段下的商品
    String flashListUrl = "/capi/goods/group/relation/listGoodsByBucketId/";
}
