/*
 * Starts the help-back route through ARouter, using the caller's context for navigation.
 */
package com.aldelia.comm.arouter

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter

object CommProvider {
    fun helpBackActivity(context: Context) {
        ARouter.getInstance().build("/comm/help_back_activity").navigation(context)
    }
}
