/*
 * Fetches the comments for one item as PraiseListRes. JsonCyUtils.getPraiseNums turns the
 * GoodPraiseNumRequ into the request string, the same builder that GoodPraisePicPro uses.
 */
package cn.miritra.user.protocol;

import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.bean.GoodPraiseNumRequ;
import cn.miritra.user.bean.PraiseListRes;
import cn.miritra.user.utils.JsonCyUtils;

public class GoodPraiseListPro extends BaseProtocol<PraiseListRes> {
    public GoodPraiseNumRequ request;

    public GoodPraiseListPro(GoodPraiseNumRequ requ) {
        request = requ;
    }

    @Override
    protected String getJons() {
        return JsonCyUtils.getPraiseNums(request);
    }

    @Override
    protected String getUrl() {
        return "http://api.service.example/capi/goods/comment/findByGoods.json";
    }
}
