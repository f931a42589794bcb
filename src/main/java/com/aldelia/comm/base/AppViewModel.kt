package com.aldelia.comm.base

import androidx.lifecycle.ViewModel

/**
 * [ViewModel]的基类
 */
open class AppViewModel : ViewModel()
