package com.aldelia.comm.http.callback

import android.app.Activity
import com.aldelia.comm.alert.AppLoadingDialog
import com.aldelia.retrofit.config.CancelNetUtils

/**
 * Shows a loading dialog for the request; dismissing it before the request ends cancels this
 * activity's requests when isCancelNet is true.
 */
abstract class DialogCallback<T> @JvmOverloads constructor(var activity: Activity, isCancelNet: Boolean = true) :
    AppCallback<T>() {

    private var requestFinished = false

    private val loadingDialog: AppLoadingDialog =
        object : AppLoadingDialog(activity) {
            override fun onDismissed() {
                if (isCancelNet && !requestFinished) {
                    CancelNetUtils.cancel(this@DialogCallback.activity)
                }
            }
        }

    override fun onBefore(headers: MutableMap<String, String>, params: MutableMap<String, Any>) {
        requestFinished = false
        loadingDialog.show()
    }

    override fun onAfter() {
        requestFinished = true
        loadingDialog.dismiss()
    }
}
