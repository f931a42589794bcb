/*
 * Fetches the comment image list for one item as PraisePicListRes. It builds the request string
 * from a GoodPraiseNumRequ with the same JsonCyUtils.getPraiseNums call that GoodPraiseListPro
 * uses.
 */
package cn.miritra.user.protocol;

import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.bean.GoodPraiseNumRequ;
import cn.miritra.user.bean.PraisePicListRes;
import cn.miritra.user.utils.JsonCyUtils;

public class GoodPraisePicPro extends BaseProtocol<PraisePicListRes> {
    public GoodPraiseNumRequ request;

    public GoodPraisePicPro(GoodPraiseNumRequ requ) {
        request = requ;
    }

    @Override
    protected String getJons() {
        return JsonCyUtils.getPraiseNums(request);
    }

    @Override
    protected String getUrl() {
        return "http://api.service.example/capi/goods/comment/image/list.json";
    }
}
