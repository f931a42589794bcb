/*
 * Open base ViewModel for a verification-code form: phone, code, button label and flags, with both
 * buttons starting disabled.
 */
package com.aldelia.ft.login.comm.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

open class CodeModel : ViewModel() {

    var phone = MutableLiveData<String>()
    var code = MutableLiveData<String>()

    var btnCodeText = MutableLiveData("获取验证码")
    var btnCodeEnable = MutableLiveData(false)
    var btnCommitEnable = MutableLiveData(false)
}
