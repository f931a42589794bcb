/*
 * Holds two Boolean LiveData fields that screens holding this model can observe and post to.
 */
package com.aldelia.comm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ShareViewModel : ViewModel() {

    var loginDataChange: MutableLiveData<Boolean> = MutableLiveData()
    var loginStateChange: MutableLiveData<Boolean> = MutableLiveData()

}
