/*
 * Shows a full-width prompt with the new version name and release notes. The update button starts
 * an APK download built from the record and then closes the prompt, while the cancel button only
 * closes it. Show and dismiss both run on the UI thread and check whether the prompt is already
 * showing, so repeated calls do nothing.
 */
package com.miritra.update

import android.app.Activity
import android.view.View
import cn.miritra.alert.QuickBuilder
import cn.miritra.alert.QuickDialog
import cn.miritra.update.bean.AppUpdateBean
import cn.miritra.update.listener.OnSingleUpdateListener
import cn.miritra.update.utils.UpdateUtils
import cn.miritra.utils.TSUtils

class UpdateDialog(private val activity: Activity,
                   private val data: UpdateData) {
    private val dialog: QuickDialog = QuickBuilder(activity)
            .setContentView(R.layout.dialog_app_update)
            .setFullWidth()
            .isSetBackground(false)
            .build()

    init {
        dialog.setText(R.id.tvVersion, "新版本：V${data.version}")
        dialog.setText(R.id.tvMsg, data.remark)

        dialog.setOnClickListener(R.id.tvCancel, View.OnClickListener {
            this@UpdateDialog.dismiss()
        })

        dialog.setOnClickListener(R.id.tvUpdate, View.OnClickListener {
            // The APK is always saved under one fixed file name, and the server's appVersion is
            // passed along with the URL.
            val updateBean = AppUpdateBean(data.downloadUrl, "c_online_new_version.apk", data.appVersion)
            val updateUtils = UpdateUtils(activity, updateBean)
            updateUtils.setOnUpdateListener(object : OnSingleUpdateListener() {
                override fun onStart() {
                    TSUtils.show("正在后台更新，请耐心等待")
                }
            })
            updateUtils.downloadAPK()
            // The prompt closes as soon as downloadAPK returns, without waiting for any listener
            // callback.
            this@UpdateDialog.dismiss()
        })
    }

    //显示
    fun show() {
        activity.runOnUiThread {
            if (!dialog.isShowing) {
                dialog.show()
            }
        }
    }

    //关闭
    fun dismiss() {
        activity.runOnUiThread {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
    }
}
