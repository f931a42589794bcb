/*
 * Gives screens a BindViewModel for an activity by asking the shared BaseViewModel instance for
 * one.
 */
package com.aldelia.ft.login.comm.manager

import android.app.Activity
import com.aldelia.base.jetpack.BaseViewModel
import com.aldelia.ft.login.comm.viewmodel.BindViewModel

object BindManager {


    fun getBindViewModel(activity: Activity): BindViewModel {
        return BaseViewModel.instance.getViewModel(activity, BindViewModel::class.java)
    }
}
