/*
 * Requests the article category list as StudyTopBean, sending only the shared base request string
 * from JsonUtils.getBase; it takes no parameters.
 */
package cn.miritra.user.protocol;

import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.bean.StudyTopBean;
import cn.miritra.user.utils.JsonUtils;

public class FindPct extends BaseProtocol<StudyTopBean> {
    @Override
    protected String getJons() {
        return JsonUtils.getBase();
    }

    @Override
    protected String getUrl() {
        return "http://api.service.example/capi/bbs/article/cat/list/parent_1.json";
    }
}
