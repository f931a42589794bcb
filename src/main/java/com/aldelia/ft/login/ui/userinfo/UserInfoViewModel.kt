/*
 * Holds the LiveData the user info layout binds to; labels start as unbound or unset, and flags
 * start false until UserInfoActivity fills them.
 */
package com.aldelia.ft.login.ui.userinfo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class UserInfoViewModel : ViewModel() {
  var name = MutableLiveData<String>()
  var phone = MutableLiveData<String>()
  var wx = MutableLiveData<String>("未绑定")
  var wxBind = MutableLiveData(false)
  var qq = MutableLiveData<String>("未绑定")
  var qqBind = MutableLiveData(false)
  var bindPhone = MutableLiveData<String>("未设置")
  var isSetPass = MutableLiveData(false)
}
