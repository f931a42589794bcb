/*
 * Fetches a shop's comment list as ShopPraiseListRespon, with the request string built from the
 * ShopListRequ by JsonCyUtils.getListShopPraise. The constructor's url is a path appended to the
 * fixed host; for example, /a.json is added right after the host.
 */
package cn.miritra.user.protocol;

import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.bean.store.ShopListRequ;
import cn.miritra.user.bean.store.ShopPraiseListRespon;
import cn.miritra.user.utils.JsonCyUtils;

public class ShopPraiseListPro extends BaseProtocol<ShopPraiseListRespon> {
    private String url;
ShopListRequ re;
    public ShopPraiseListPro(ShopListRequ re, String url) {

        this.re = re;
        this.url = url;
    }

    @Override
    protected String getJons() {
        return JsonCyUtils.getListShopPraise(re);
    }

    @Override
    protected String getUrl() {
        return "http://api.service.example" + url;
    }
}
