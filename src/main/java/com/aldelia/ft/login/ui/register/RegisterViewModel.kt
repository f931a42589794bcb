/*
 * Adds password, password visibility and invite code to the phone and code fields inherited from
 * CodeModel, and reports whether all four text fields are filled.
 */
package com.aldelia.ft.login.ui.register

import androidx.lifecycle.MutableLiveData
import com.aldelia.ft.login.comm.viewmodel.CodeModel

/**
 *
 * @desc  注册
 */
class RegisterViewModel : CodeModel() {
    //密码
    var password = MutableLiveData<String>()
    //密码是否可见
    var pwdVisible = MutableLiveData(false)
    //邀请码
    var inviteCode = MutableLiveData<String>()

    //是否不为空
    fun isNotEmpty(): Boolean {
        // Returns false at the first null or empty field. For example, a filled phone with an
        // empty code returns false without reading password or inviteCode.
        if (phone.value.isNullOrEmpty()) return false
        if (code.value.isNullOrEmpty()) return false
        if (password.value.isNullOrEmpty()) return false
        if (inviteCode.value.isNullOrEmpty()) return false
        return true
    }
}
