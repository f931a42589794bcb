/*
 * Gets the CityShareData instance for an activity by passing the activity and class to
 * BaseViewModel.instance.getViewModel.
 */
package com.miritra.welcome.share

import android.app.Activity

import com.aldelia.base.jetpack.BaseViewModel

object CityShareUtils {
    fun getShareData(activity: Activity): CityShareData {
        return BaseViewModel.instance.getViewModel(activity, CityShareData::class.java)
    }
}
