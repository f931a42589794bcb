/*
 * Callbacks for a request's stages: before, loading, success with BaseData, empty with or without
 * a message, failure flagged as network error or not, and after.
 */
package cn.miritra.user.lisenter;

import cn.miritra.user.bean.BaseData;

public interface AfterNetLisenter {


    void onBefore();

    void onEmpty(String desc);

    void onEmpty();

    void onSucceed(String desc, BaseData data);

    void onFailed(String desc, boolean isNetError);

    void onAfter();

    void onLoading();

}
