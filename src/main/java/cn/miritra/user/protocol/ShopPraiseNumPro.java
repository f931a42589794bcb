/*
 * Fetches a shop's comment counts as PraiseNumsBean from a fixed endpoint. It builds the request
 * string with the same JsonCyUtils.getListShopPraise call that ShopPraiseListPro uses.
 */
package cn.miritra.user.protocol;

import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.bean.PraiseNumsBean;
import cn.miritra.user.bean.store.ShopListRequ;
import cn.miritra.user.utils.JsonCyUtils;

public class ShopPraiseNumPro extends BaseProtocol<PraiseNumsBean> {


ShopListRequ re;
    public ShopPraiseNumPro( ShopListRequ re) {

        this.re = re;
    }

    @Override
    protected String getJons() {
        return JsonCyUtils.getListShopPraise(re);
    }

    @Override
    protected String getUrl() {
        return "http://api.service.example/capi/business/comment/findCommentCount.json";
    }
}
