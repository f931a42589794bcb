/*
 * Fetches an order list as MyOrderListResponse, from either the default list endpoint or a
 * caller-given path on the same host. JsonCyUtils.getMyOrder builds the request string from a
 * MyOrderListRequ.
 */
package cn.miritra.user.protocol;

import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.bean.MyOrderListRequ;
import cn.miritra.user.bean.MyOrderListResponse;
import cn.miritra.user.utils.JsonCyUtils;
import cn.miritra.user.utils.StringUtils;

public class MyOrderListPro extends BaseProtocol<MyOrderListResponse> {
    private MyOrderListRequ request;
    private String url;

    public MyOrderListPro(MyOrderListRequ request) {
        this.request = request;
    }

    public MyOrderListPro(MyOrderListRequ request, String url) {
        this.request = request;
        this.url = url;
    }

    @Override
    protected String getJons() {
        // A null request is replaced by a default MyOrderListRequ, which is kept for later calls.
        if (request == null) request = new MyOrderListRequ();
        return JsonCyUtils.getMyOrder(request);
    }

    @Override
    protected String getUrl() {
        return StringUtils.isEmpty(url) ? "http://api.service.example/capi/order/list.json" : "http://api.service.example" + url;
    }
}
