package com.miritra.carstore.ui.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aldelia.comm.ft_carstore.CarStoreDetailData

/**
 * Holds the loaded store detail as observable LiveData.
 */
class CarStoreDetailViewModel : ViewModel() {

    var data: MutableLiveData<CarStoreDetailData> = MutableLiveData()

}
