/*
 * Coupon-list protocol whose request string JsonUtils.getMore builds from a page number and a
 * filter type. The setters let one instance fetch other pages or filters.
 */
package cn.miritra.user.protocol;

import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.bean.coup.CoupRData;
import cn.miritra.user.utils.JsonUtils;

public class CoupPct extends BaseProtocol<CoupRData> {
    /**
     * The only constructor overwrites both defaults, so neither one ever reaches a request.
     */
    public String page = "1";
    public String filterType = "10";
    //构造方法
    public CoupPct(String page, String filterType) {
        this.page = page;
        this.filterType = filterType;
    }

    @Override
    protected String getJons() {
        return JsonUtils.getMore(page, filterType);
    }

    @Override
    protected String getUrl() {
        return "http://api.service.example/capi/coupon/list.json";
    }


    public void setPage(String page) {
        this.page = page;
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }
}
