/*
 * Sends order actions, deleting an order or confirming receipt, and reports each outcome to a
 * single AfterNetLisenter. Each action calls onBefore, picks a URL by order type, puts the id into
 * a shared BaseOrderRequest and posts the JSON from JsonCyUtils.changeOrder. A head.bcode of 1 is
 * reported through onSucceed with that URL; any other code, or an error, goes to onFailed, and the
 * callback's onAfter is forwarded. addLisenter must run first, or the actions do nothing or throw.
 */
package cn.miritra.user.protocol;

import cn.miritra.user.bean.BaseOrderRequest;
import cn.miritra.user.bean.BaseResponse;
import cn.miritra.user.bean.MyOrderListRequ;
import cn.miritra.user.cons.AfterNetLisenter;
import cn.miritra.user.okhttp.BeanCallback;
import cn.miritra.user.okhttp.OkUtils;
import cn.miritra.user.utils.JsonCyUtils;

import okhttp3.Call;

public class OrderModel {
    private String url;
    private AfterNetLisenter lisenter;
    /**
     * Every call reuses this object and replaces only its orderId.
     */
    private BaseOrderRequest request;

    public OrderModel() {
        request = new BaseOrderRequest();
    }

    /**
     * 添加监听器
     *
     * @param lisenter
     */
    public void addLisenter(AfterNetLisenter lisenter) {
        this.lisenter = lisenter;
    }

    /**
     * With no listener set, the call returns without sending anything.
     */
    public void deleteOrder(String orderId,int type) {
        if (lisenter != null) {
            lisenter.onBefore();
            // A type of 0 selects the plain order path, and any other value selects the cps path.
            url = "http://api.service.example" +(type==0? "/capi/order/delete.json": "/capi/cps/order/delete.json") ;
            // Captured so the callback reports this call's URL even if a later call overwrites the
            // url field first.
            final String reqUrl = url;
            request.orderId = orderId;
            String json = JsonCyUtils.changeOrder(request);
            OkUtils.post(url, json, new BeanCallback<BaseResponse>() {
                @Override
                public void onResponse(BaseResponse response) {
                    if (response.head.bcode == 1) {
                        lisenter.onSucceed(reqUrl, response);
                    } else {
                        lisenter.onFailed(response.head.bmessage, true);
                    }
                }

                @Override
                public void onError(Call request, Exception e) {
                    super.onError(request, e);
                    // onFailed gets an empty message, after the inherited onError has shown its
                    // default one.
                    lisenter.onFailed("", true);
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                    lisenter.onAfter();
                }
            });
        }
    }


    public void commitReceived(String orderId,int type) {
        // There is no null check here, so calling this before addLisenter throws a
        // NullPointerException.
        lisenter.onBefore();
        url = "http://api.service.example" +(type==0?"/capi/order/receipt/user/confirm.json": "/capi/cps/order/confirm/confirmReceipt.json") ;
        final String reqUrl = url;
        request.orderId = orderId;
        String json = JsonCyUtils.changeOrder(request);
        OkUtils.post(url, json, new BeanCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response) {
                if (response.head.bcode != 1)
                    lisenter.onFailed(response.head.bmessage, true);
                else
                    lisenter.onSucceed(reqUrl, response);
            }

            @Override
            public void onError(Call request, Exception e) {
                super.onError(request, e);
                lisenter.onFailed("", true);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                lisenter.onAfter();
            }
        });
    }

    public void getData(int filterType) {
        MyOrderListRequ request = new MyOrderListRequ();
        request.filterType = filterType;
        url = "http://api.service.example/capi/order/list.json";
    }

}
