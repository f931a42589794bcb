/*
 * Callbacks for one request, in the order onBefore, then onResponse or onError, then onAfter. The
 * type argument T decides how BasePresenter parses the reply's data.
 */
package cn.miritra.user.presenter.base;

import cn.miritra.user.bean.CommRspBean;
import cn.miritra.user.bean.RHead;

public interface OnNetListener<T> {
    public void onBefore();

    /**
     * 成功，返回数据
     */
    public void onResponse(T data);

    /**
     * 成功，没有错误
     */
    public void onResponse(CommRspBean<T> t, T data);

    /**
     * 错误
     */
    public void onError(String des);

    /**
     * 业务或网络错误
     */
    public void onError(RHead rHead, String des);

    public void onAfter();
}
