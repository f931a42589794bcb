/*
 * Fetches the root goods categories as Main02Left, sending only the shared base request string
 * from JsonUtils.getBase.
 */
package cn.miritra.user.protocol;

import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.bean.Main02Left;
import cn.miritra.user.utils.JsonUtils;

public class MptcLeft02 extends BaseProtocol<Main02Left> {

    @Override
    protected String getJons() {
        return JsonUtils.getBase();
    }

    @Override
    protected String getUrl() {
        return "http://api.service.example/capi/goods/cat/root.json";
    }
}
