/*
 * Fetches one order's detail as MyOrderDetailResponse, sending the shared base request string. The
 * id given to the constructor becomes the last path segment; for example, id 42 ends the path in
 * detail/42.json.
 */
package cn.miritra.user.protocol;

import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.bean.MyOrderDetailResponse;
import cn.miritra.user.utils.JsonUtils;

public class MyOrderDetailPro extends BaseProtocol<MyOrderDetailResponse> {
    private String goodsId;

    public MyOrderDetailPro(String goodsId) {
        this.goodsId=goodsId;
    }

    @Override
    protected String getJons() {
        return JsonUtils.getBase();
    }

    @Override
    protected String getUrl() {
        return "http://api.service.example/capi/order/find/detail/"+goodsId+".json";
    }

}
