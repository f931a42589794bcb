/*
 * Holds the login form's phone and password text, plus the button-enabled and password-visible
 * flags, which both start as false.
 */
package com.aldelia.ft.login.ui.account

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * 功能作用：登录
 */
class AccountViewModel : ViewModel() {
    var phone = MutableLiveData<String>()
    var btnEnable = MutableLiveData(false)
    var password = MutableLiveData<String>()
    var pwdVisible = MutableLiveData(false)
}
