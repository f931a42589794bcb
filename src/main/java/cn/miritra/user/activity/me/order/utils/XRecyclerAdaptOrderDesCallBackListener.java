/*
 * Callbacks the order-details adapter fires on taps: the logistics row or tip banner as codes 2
 * and 3, the comment button, a goods row's parsed id, and customer service.
 */
package cn.miritra.user.activity.me.order.utils;

import cn.miritra.user.bean.OrdGdsSubBean;

public interface XRecyclerAdaptOrderDesCallBackListener {
    /**
     * 点查看物流
     */
    public void onCallBackLeftOrRigthOrLogistics(int leftOrRigthOrLogistics, OrdGdsSubBean.Data data);

    /**
     * 点击评价
     */
    public void onComment(OrdGdsSubBean.OrderGood good);

    /**
     * 跳转到商品详情
     */
    public void onStartGoodsDes(int goodsId);


    /**
     * 在线客服
     */
    public void onCustomerService(String shopName);

}
