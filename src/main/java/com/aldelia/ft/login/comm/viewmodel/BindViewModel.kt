/*
 * Holds the account type id, open id and token for a bind flow as LiveData fields that screens can
 * observe.
 */
package com.aldelia.ft.login.comm.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class BindViewModel : ViewModel() {

    var accountTypeId = MutableLiveData<Int>()
    var openId = MutableLiveData<String>()
    var token = MutableLiveData<String>()

    /**
     * Uses postValue, so it can be called from any thread, but the values arrive later on the main
     * thread, and reading .value right after this call can still return old data.
     */
    fun setBindData(accountTypeId: Int, openId: String, token: String) {
        this.accountTypeId.postValue(accountTypeId)
        this.openId.postValue(openId)
        this.token.postValue(token)
    }

}
