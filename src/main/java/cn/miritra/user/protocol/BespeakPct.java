/*
 * Pages through the sorder list. Callers set page and filterType, both strings defaulting to "1",
 * and getJons passes them to JsonUtils.getMore to build the body.
 */
package cn.miritra.user.protocol;

import android.text.TextUtils;

import cn.miritra.user.application.Keys;
import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.bean.BespeakListBean;
import cn.miritra.user.utils.JsonUtils;

public class BespeakPct extends BaseProtocol<BespeakListBean> {
    public String page = "1";

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    public String filterType = "1";

    @Override
    public String getJons() {
        // A null or empty filterType, for example from setFilterType(""), is reset to "1" and
        // stored back in the field before the body is built.
        if (TextUtils.isEmpty(filterType)) {
            filterType = "1";
        }
        return JsonUtils.getMore(page, filterType);
    }

    @Override
    public String getUrl() {
        return Keys.BASE_URL + "/capi/sorder/list.json";
    }

    public void setPage(String page) {
        this.page = page;
    }

}
