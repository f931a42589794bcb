/*
 * Callbacks for one network request: before, loading, success with raw JSON and parsed data,
 * failure, empty, and after.
 */
package cn.miritra.user.cons;

import cn.miritra.user.bean.BaseData;

public interface AfterNetLisenter {

    void onLoading();

    void onSucceed(String json, BaseData data);

    void onFailed(String msg, boolean isNetError);

    void onAfter();

    void onBefore();

    void onEmpty(String msg);

    void onEmpty();
}
