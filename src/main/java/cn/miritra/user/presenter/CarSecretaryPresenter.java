/*
 * Fetches the home page's car-secretary items: posts an empty-payload BaseRequestBean to
 * carSecretary.json and delivers a list of CarcalaryItem to the listener through
 * BasePresenter.post.
 */
package cn.miritra.user.presenter;

import cn.miritra.user.activity.car.BaseRequestBean;
import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.CarcalaryItem;
import cn.miritra.user.presenter.base.BasePresenter;
import cn.miritra.user.presenter.base.OnNetListener;
import cn.miritra.user.utils.JsonUtils;

import java.util.List;

public class CarSecretaryPresenter extends BasePresenter {

    /**
     * 拿到首页车秘书
     */
    public void carSecretary(OnNetListener<List<CarcalaryItem>> listener) {
        String url = Keys.BASE_URL + "/capi/index/carSecretary.json";
        String json = JsonUtils.getBaseRequestData(new BaseRequestBean<>(new Object()));
        post(url, json, listener);
    }

}
