/*
 * Fetches the goods of one flash-sale bucket as GoodListResponse, choosing the bucket through the
 * URL path alone.
 */
package cn.miritra.user.protocol;

import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.bean.BaseRequest;
import cn.miritra.user.bean.GoodListResponse;
import cn.miritra.user.utils.JsonCyUtils;

public class FlashListProtecal extends BaseProtocol<GoodListResponse>{
    private String bucketId;

    public FlashListProtecal(String bucketId) {
        this.bucketId = bucketId;
    }

    @Override
    protected String getJons() {
        // bucketId is not used here; the request string is always built from a BaseRequest holding
        // "1".
        return JsonCyUtils.getMainMore(new BaseRequest("1"));
    }

    @Override
    protected String getUrl() {
        return "http://api.service.example/capi/goods/group/relation/listGoodsByBucketId/"+bucketId+".json";
    }

}
