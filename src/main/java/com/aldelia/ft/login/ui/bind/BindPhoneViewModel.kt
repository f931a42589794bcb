package com.aldelia.ft.login.ui.bind

import com.aldelia.ft.login.comm.viewmodel.CodeModel

/**
 * 功能作用：绑定手机号码
 */
class BindPhoneViewModel : CodeModel() {}
