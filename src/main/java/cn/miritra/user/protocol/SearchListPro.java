/*
 * Describes the goods search request with a fixed list URL. The body is serialized from the held
 * SearchRequest each time getJons is called, so later changes to that object appear in the next
 * body.
 */
package cn.miritra.user.protocol;

import cn.miritra.user.application.Keys;
import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.bean.GoodListResponse;
import cn.miritra.user.bean.SearchRequest;
import cn.miritra.user.utils.JsonUtils;

public class SearchListPro extends BaseProtocol<GoodListResponse> {

    private SearchRequest request;

    public SearchListPro(SearchRequest request) {
        this.request = request;
    }

    @Override
    protected String getJons() {
        return JsonUtils.search(request);
    }

    @Override
    protected String getUrl() {
        return Keys.BASE_URL + "/capi/goods/search/list.json";
    }

}
