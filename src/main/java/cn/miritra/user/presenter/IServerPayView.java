/*
 * INet view that receives both the server order pay data and the payment result on success.
 */
package cn.miritra.user.presenter;

import cn.miritra.user.bean.PayResData;
import cn.miritra.user.bean.ServerOrderPayData;

public interface IServerPayView extends INet {
    void onServerPaySussued(ServerOrderPayData orderData, PayResData payData);
}
