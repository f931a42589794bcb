/*
 * Returns the LocationShareData view model that BaseViewModel provides for the given activity.
 */
package com.aldelia.comm.lib_map

import android.app.Activity
import com.aldelia.base.jetpack.BaseViewModel

object LocationService {
    fun shareData(activity: Activity): LocationShareData {
        return BaseViewModel.getInstance().getViewModel(activity, LocationShareData::class.java)
    }
}
