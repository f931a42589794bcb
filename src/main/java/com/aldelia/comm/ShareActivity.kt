/*
 * Adds a ShareViewModel, obtained through getAppViewModel, to the loading activity.
 */
package com.aldelia.comm

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel

/**
 * 封装通用界面状态加载+共享ViewModel
 */
abstract class ShareActivity<M : ViewModel, T : ViewDataBinding> : LoadingActivity<M, T>() {
    lateinit var shareViewModel: ShareViewModel
    /**
     * Final, so subclasses use afterInitData; shareViewModel is set before super runs.
     */
    final override fun initData() {
        shareViewModel = getAppViewModel(ShareViewModel::class.java)
        super.initData()
    }
}
