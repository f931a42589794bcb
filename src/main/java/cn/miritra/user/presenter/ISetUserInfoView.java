/*
 * INet view for account settings: third-party bind and unbind success with an int type code, and
 * avatar change with its BaseResponse.
 */
package cn.miritra.user.presenter;

import cn.miritra.user.bean.BaseResponse;

public interface ISetUserInfoView extends INet {
    void bundThirdSucced(int type);

    void unbundThirdSucced(int type);

    void mdfAvatarSucceed(BaseResponse data);
}
