/*
 * View callbacks carrying goods categories or brands, a failure message, and hooks before and
 * after a request.
 */
package cn.miritra.user.presenter;

import cn.miritra.user.bean.BrandBean;
import cn.miritra.user.bean.GoodsCatListBean;

import java.util.List;

public interface ICatView {

    void onSussussed(List<GoodsCatListBean> l);

    void onBrandSussussed(List<BrandBean> l);

    void onFailed(String desc);

    void onBefore();

    void onAfter();
}
