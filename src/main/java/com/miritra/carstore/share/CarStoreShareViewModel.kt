/*
 * Holds store detail data in LiveData so another screen can read it.
 */
package com.miritra.carstore.share

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aldelia.comm.ft_carstore.CarStoreDetailData

class CarStoreShareViewModel : ViewModel() {
    var data = MutableLiveData<CarStoreDetailData>()
}
