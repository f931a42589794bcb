package com.aldelia.comm.ft_zxing

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.aldelia.base.jetpack.BaseViewModel

/**
 * Opens the scan screen; the result comes back through the app-wide ZXingShareViewModel.
 */
object ZXingProvider {
    const val ZXING_PATH = "/zxing/activity"

    fun getShareData(activity: Activity): ZXingShareViewModel =
        BaseViewModel.instance.getViewModel(activity, ZXingShareViewModel::class.java)

    fun startZXingActivity(context: Context) {
        ARouter.getInstance().build(ZXING_PATH).navigation(context)
    }

    /** A referral link ".../code/<code>" gives its code; any other text is returned as it is. */
    fun handleResult(result: String): String = result.substringAfterLast("/code/")
}
