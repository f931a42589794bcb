/*
 * Callbacks for loaded image data with its index, a failure message, and before and after hooks.
 */
package cn.miritra.user.presenter;

import cn.miritra.user.bean.LoadImgData;

public interface IInvoView {
    void onSussued(LoadImgData data, int index);

    void failed(String desc);

    void onBefore();

    void onAfter();
}
