/*
 * INet view with two user-name callbacks, one generic success and one for a passed name check,
 * each carrying the name.
 */
package cn.miritra.user.presenter;

public interface IUserNameView extends INet {
    void onSussued(String userName);

    void checkUserNameSucceed(String userName);
}
