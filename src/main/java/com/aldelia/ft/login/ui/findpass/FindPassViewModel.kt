/*
 * Holds password-recovery state: a password and a visibility flag on top of CodeModel's phone and
 * code.
 */
package com.aldelia.ft.login.ui.findpass

import androidx.lifecycle.MutableLiveData

import com.aldelia.ft.login.comm.viewmodel.CodeModel

class FindPassViewModel : CodeModel() {

    var password:MutableLiveData<String> = MutableLiveData()
    var pwdVisible = MutableLiveData<Boolean>(false)

    /**
     * Whitespace-only values count as filled.
     */
    fun isNotEmpty():Boolean{
        return !phone.value.isNullOrEmpty() && !code.value.isNullOrEmpty() && !password.value.isNullOrEmpty()
    }

}
