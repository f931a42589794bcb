/*
 * Fetches the common index statistics as ScarNumData, sending only the shared base request string;
 * it holds no parameters.
 */
package cn.miritra.user.protocol;

import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.bean.ScarNumData;
import cn.miritra.user.utils.JsonUtils;

public class MessagesProtecal extends BaseProtocol<ScarNumData>{

    @Override
    protected String getJons() {
        return JsonUtils.getBase();
    }

    @Override
    protected String getUrl() {
        return "http://api.service.example/capi/index/stat/common.json";
    }
}
