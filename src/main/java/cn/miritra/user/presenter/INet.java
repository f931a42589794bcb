/*
 * Base view callbacks, extended by several view interfaces here: success, failure with a message,
 * and hooks before and after a request.
 */
package cn.miritra.user.presenter;

public interface INet {
    void onSussued();

    void onFailed(String desc);

    void onBefore();

    void onAfter();
}
