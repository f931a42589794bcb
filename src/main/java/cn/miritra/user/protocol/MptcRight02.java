/*
 * Fetches the child categories of one category as Main02RightData, with the shared base request
 * string as the body.
 */
package cn.miritra.user.protocol;

import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.bean.Main02RightData;
import cn.miritra.user.utils.JsonUtils;

public class MptcRight02 extends BaseProtocol<Main02RightData> {
    private String catId;

    @Override
    protected String getJons() {
        return JsonUtils.getBase();
    }

    @Override
    protected String getUrl() {
        // Call setCatId first, because an unset catId is joined into the path as the text null.
        return "http://api.service.example/capi/goods/cat/children/" + catId + ".json";
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }
}
