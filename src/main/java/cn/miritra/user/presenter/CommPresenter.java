/*
 * Fetches shared statistics, typed as ScarNum, from the common stats endpoint with an empty
 * payload. The call is skipped when StringUtils.isLogin is false, so logged-out callers get no
 * callback.
 */
package cn.miritra.user.presenter;

import cn.miritra.user.activity.car.BaseRequestBean;
import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.shopcar.ScarNum;
import cn.miritra.user.presenter.base.BasePresenter;
import cn.miritra.user.presenter.base.OnNetListener;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.StringUtils;

public class CommPresenter extends BasePresenter {
    /**
     * 公用的数据
     */
    public void statCommon(OnNetListener<ScarNum> listener) {
        if (!StringUtils.isLogin()) return;

        String url = Keys.BASE_URL + "/capi/index/stat/common.json";
        String json = JsonUtils.getBaseRequestData(new BaseRequestBean<>(new Object()));
        post(url, json, listener);
    }
}
