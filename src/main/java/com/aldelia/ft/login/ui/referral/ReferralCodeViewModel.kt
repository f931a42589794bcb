/*
 * Holds the referral code and the commit-button state; the button starts disabled until a code
 * exists.
 */
package com.aldelia.ft.login.ui.referral

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ReferralCodeViewModel : ViewModel() {
    //推荐码
    var referralCode = MutableLiveData<String>()
    //提交按钮是否可点击
    var btnCommitEnable = MutableLiveData(false)
}
