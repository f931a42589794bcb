/*
 * Holds the displayed city as LiveData, set from location updates by HomeFragment.
 */
package com.miritra.welcome.ui.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class HomeViewModel : ViewModel() {

    // DataBiding 双向绑定 实时更新视图
    var city: MutableLiveData<String> = MutableLiveData<String>("未知")

}
