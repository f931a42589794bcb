/*
 * Phone login view model, using only CodeModel's state.
 */
package com.aldelia.ft.login.ui.phone

import com.aldelia.ft.login.comm.viewmodel.CodeModel

class PhoneViewModel : CodeModel()
