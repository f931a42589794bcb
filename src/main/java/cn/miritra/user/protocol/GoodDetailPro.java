/*
 * Describes the goods detail request: the base JSON body from JsonUtils and a URL with the id in
 * the path. For example, id 42 gives BASE_URL + /capi/goods/detail/42.json, and a null id becomes
 * the text null.
 */
package cn.miritra.user.protocol;

import cn.miritra.user.application.Keys;
import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.bean.GoodResponse;
import cn.miritra.user.utils.JsonUtils;

public class GoodDetailPro extends BaseProtocol<GoodResponse> {

    private String goodsId;

    public GoodDetailPro(String goodId) {
        this.goodsId = goodId;
    }

    @Override
    protected String getJons() {
        return JsonUtils.getBase();
    }

    @Override
    protected String getUrl() {

        return Keys.BASE_URL + "/capi/goods/detail/" + goodsId + ".json";
    }

}
