/*
 * INet view that also receives the LoginResponse on successful login.
 */
package cn.miritra.user.presenter;

import cn.miritra.user.bean.LoginResponse;

public interface ILoginView extends INet {
    void loginSucceed(LoginResponse beanResult);
}
