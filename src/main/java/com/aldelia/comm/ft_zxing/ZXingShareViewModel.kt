/*
 * Holds one observable String, result, which observers of this ViewModel can watch and set.
 */
package com.aldelia.comm.ft_zxing

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ZXingShareViewModel:ViewModel() {

    var result = MutableLiveData<String>()

}
