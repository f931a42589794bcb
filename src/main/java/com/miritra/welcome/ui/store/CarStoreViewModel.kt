/*
 * Holds the store list's filter state as live data: the chosen city, service and sort option, each
 * paired with a flag for whether its drop-down is open. The city and service dialogs write the
 * chosen value and switch their flag on show and dismiss.
 */
package com.miritra.welcome.ui.store

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.miritra.welcome.bean.ServiceData
import com.miritra.welcome.bean.SortData
import com.aldelia.comm.base.CommLiveData
import com.aldelia.comm.ft_carstore.CityItem

class CarStoreViewModel : ViewModel() {

    // 城市
    var city: MutableLiveData<CityItem> = CommLiveData(CityItem("选择城市"))
    // 选择城市弹框下拉状态
    var citySelected: MutableLiveData<Boolean> = CommLiveData(false)

    // 服务
    var storeService: MutableLiveData<ServiceData> = CommLiveData(ServiceData("0", "所有服务"))
    // 选择服务弹框下拉状态
    var storeServiceSelected: MutableLiveData<Boolean> = CommLiveData(false)

    // 排序方式选中状态
    var sortTypeSelected: MutableLiveData<Boolean> = CommLiveData(false)
    // 排序
    var sortData: MutableLiveData<SortData> = CommLiveData(SortData("10", "离我最近"))
}
