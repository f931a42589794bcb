/*
 * Callback contract delivering one parsed result of type T.
 */
package cn.miritra.user.utils.okhttp;

public interface INetView<T> {

    void onSucceed(T t);
}
