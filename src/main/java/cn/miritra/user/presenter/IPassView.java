/*
 * INet view that also gets a BaseResponse through its Succeed callback.
 */
package cn.miritra.user.presenter;

import cn.miritra.user.bean.BaseResponse;

public interface IPassView extends INet {
    void Succeed(BaseResponse data);
}
