/*
 * Fetches the flash-sale head bucket list as a FlashTitleBean, sending only the shared base
 * request string; it holds no state.
 */
package cn.miritra.user.protocol;

import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.bean.FlashTitleBean;
import cn.miritra.user.utils.JsonUtils;

public class FlashTitlePro extends BaseProtocol<FlashTitleBean> {
    @Override
    protected String getJons() {
        return JsonUtils.getBase();
    }

    @Override
    protected String getUrl() {
        return "http://api.service.example/capi/marketing/flashsale/getHeadBucketList.json";
    }


}
