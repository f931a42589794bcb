/*
 * Lists articles for one category: artCatId goes into the URL path, while only the page number
 * goes into the body via JsonUtils.getMoreSort.
 */
package cn.miritra.user.protocol;

import cn.miritra.user.application.Keys;
import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.bean.StuListBean;
import cn.miritra.user.utils.JsonUtils;

public class FindListPct extends BaseProtocol<StuListBean> {
    public String page = "1";
    public String artCatId;

    public void setArtCatId(String artCatId) {
        this.artCatId = artCatId;
    }

    @Override
    public String getJons() {
        return JsonUtils.getMoreSort(page);
    }

    @Override
    public String getUrl() {
        // With artCatId "7" the path ends artCatId_7.json; if setArtCatId was never called the
        // path contains artCatId_null.
        return Keys.BASE_URL + "/capi/bbsArticle/list/artCatId_" + artCatId + ".json";
    }

    public void setPage(String page) {
        this.page = page;
    }

}
