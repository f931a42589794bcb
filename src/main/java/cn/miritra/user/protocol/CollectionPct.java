/*
 * Requests one page of the favorite-goods list as CollectionVO. The page string goes into
 * JsonUtils.getMore while the endpoint stays fixed, so only the request string changes from page
 * to page.
 */
package cn.miritra.user.protocol;

import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.bean.CollectionVO;
import cn.miritra.user.utils.JsonUtils;

public class CollectionPct extends BaseProtocol<CollectionVO> {
    private String page;

    public CollectionPct(String page) {
        this.page = page;
    }

    @Override
    protected String getJons() {
        return JsonUtils.getMore(page);
    }

    @Override
    protected String getUrl() {
        return "http://api.service.example/capi/favorite/goods/list.json";
    }

    /**
     * Lets one instance be reused for the next page.
     */
    public void setPage(String page) {
        this.page = page;
    }
}
