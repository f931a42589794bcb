/*
 * Holds the currently chosen CityItem, or null, in a ViewModel for observers to share.
 */
package com.miritra.welcome.share

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.aldelia.comm.ft_carstore.CityItem

class CityShareData : ViewModel() {
    var city: MutableLiveData<CityItem?> = MutableLiveData()
}
