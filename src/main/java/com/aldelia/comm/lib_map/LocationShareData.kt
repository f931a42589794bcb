/*
 * View model holding the latest location as observable LiveData.
 */
package com.aldelia.comm.lib_map

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class LocationShareData : ViewModel() {
    var locationData = MutableLiveData<LocationData>()
}
