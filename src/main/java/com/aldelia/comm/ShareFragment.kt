/*
 * Adds a ShareViewModel, obtained through getAppViewModel, to the loading fragment.
 */
package com.aldelia.comm

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel

/**
 * 封装通用界面状态加载+共享ViewModel
 */
abstract class ShareFragment<M : ViewModel, T : ViewDataBinding> : LoadingFragment<M, T>() {

    lateinit var shareViewModel: ShareViewModel

    /**
     * Final; shareViewModel is assigned before super, so afterInitData can use it.
     */
    final override fun initData() {
        shareViewModel = getAppViewModel(ShareViewModel::class.java)
        super.initData()
    }


}
