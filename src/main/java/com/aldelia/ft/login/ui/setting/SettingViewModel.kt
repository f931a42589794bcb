/*
 * An empty view model that only fills SettingActivity's view-model type parameter.
 */
package com.aldelia.ft.login.ui.setting

import androidx.lifecycle.ViewModel

class SettingViewModel : ViewModel() {
}
