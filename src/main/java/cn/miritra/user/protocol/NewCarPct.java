/*
 * Pages goods related to a target, filtered by brand, car info and goods category. Each setter
 * stores one string, and getJons passes all five to JsonUtils.getNewCarMore in a fixed order.
 */
package cn.miritra.user.protocol;

import cn.miritra.user.application.Keys;
import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.bean.NewCarBean;
import cn.miritra.user.utils.JsonUtils;

public class NewCarPct extends BaseProtocol<NewCarBean> {
    /**
     * All five start null, including page, unlike sibling classes that default page to "1"; any
     * field left unset is passed to the serializer as null.
     */
    public String brandId, userCarInfoId, goodsCatId, targetGlobalId, page;

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setUserCarInfoId(String userCarInfoId) {
        this.userCarInfoId = userCarInfoId;
    }

    public void setGoodsCatId(String goodsCatId) {
        this.goodsCatId = goodsCatId;
    }

    public void setTargetGlobalId(String targetGlobalId) {
        this.targetGlobalId = targetGlobalId;
    }

    public void setPage(String page) {
        this.page = page;
    }

    @Override
    public String getJons() {
        // The argument order differs from the field declaration order: page and targetGlobalId
        // come first.
        return JsonUtils.getNewCarMore(page, targetGlobalId, brandId, userCarInfoId, goodsCatId);
    }

    @Override
    public String getUrl() {
        return Keys.BASE_URL + "/capi/goods/cat/target/relation/goods.json";
    }

}
