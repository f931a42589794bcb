/*
 * Runs the update check: storage permission is requested first, and the latest version is fetched
 * from the server only after it is granted. The server's appVersion is then compared with the
 * installed version code. If the installed version is the same or newer, a toast appears;
 * otherwise an UpdateDialog is built and shown. A denied permission ends the flow silently, since
 * only onSucceed is overridden.
 */
package com.miritra.update

import android.app.Activity
import cn.miritra.permission.Permission
import cn.miritra.permission.XPermission
import cn.miritra.permission.callback.PermissionListenerAdapter
import cn.miritra.utils.AppUtils
import cn.miritra.utils.TSUtils
import com.aldelia.comm.http.bean.AppRequestData
import com.aldelia.comm.http.bean.ResponseHead
import com.aldelia.comm.http.bean.toRequestBean
import com.aldelia.comm.http.callback.AppCallback
import com.aldelia.retrofit.RetrofitPresenter

/**
 * Desc：升级入口类
 */

object UpdatePresenter {
    /**
     * 检测升级
     * @param activity
     */
    fun updateApp(activity: Activity) {
        //授权
        XPermission.with(activity).permissions(*Permission.STORAGE).request(object : PermissionListenerAdapter() {
            override fun onSucceed() {
                doUpdate(activity);
            }
        })
    }

    internal fun doUpdate(activity: Activity) {
        val url = "/capi/sys/app/version/getLatestVersionInfo.json"
        val requestBean = AppRequestData().toRequestBean()
        RetrofitPresenter.post(activity, url, requestBean, object : AppCallback<UpdateData>() {
            override fun onSucceed(head: ResponseHead, data: UpdateData) {
                // For example, installed code 12 with server appVersion 12 counts as up to date,
                // while a server value of 13 opens the dialog.
                if (AppUtils.getVersionCode() >= data.appVersion) {
                    TSUtils.show("已是最新版本")
                } else {
                    showUpdatePopup(activity, data)
                }
            }
        })
    }

    //显示升级提示框
    internal fun showUpdatePopup(activity: Activity, data: UpdateData) {
        val updateDialog = UpdateDialog(activity, data)
        updateDialog.show()
    }
}
