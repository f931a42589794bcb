/*
 * Gives listeners empty lifecycle and two-argument response hooks. Both error forms pass the
 * message to TSUtil.show, so subclasses only need to write onResponse(T).
 */
package cn.miritra.user.presenter.base;

import cn.miritra.user.bean.CommRspBean;
import cn.miritra.user.bean.RHead;
import cn.miritra.user.utils.TSUtil;

/**
 * 公用
 */
public abstract class CommNetListener<T> implements OnNetListener<T> {
    @Override
    public void onBefore() {

    }

    @Override
    public void onError(RHead rHead, String des) {
        TSUtil.show(des);
    }

    @Override
    public void onResponse(CommRspBean<T> t, T data) {
    }

    @Override
    public void onError(String des) {
        TSUtil.show(des);
    }

    @Override
    public void onAfter() {

    }
}
