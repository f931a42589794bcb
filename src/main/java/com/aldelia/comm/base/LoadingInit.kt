/*
 * Points LoadingManager's four shared layout IDs at this module's loading, retry, data-error and
 * empty pages, so pages shown after init use them.
 */
package com.aldelia.comm.base

import com.aldelia.comm.R
import com.aldelia.loading.LoadingManager

/**
 * 初始化loading
 */
object LoadingInit {

    fun init() {
        //  网络请求加载loading界面
        LoadingManager.BASE_LOADING_LAYOUT_ID = R.layout.comm_pager_loading
        //  网络请求失败时，显示重试界面的layout
        LoadingManager.BASE_RETRY_LAYOUT_ID = R.layout.comm_pager_retry
        LoadingManager.BASE_DATA_ERROR_LAYOUT_ID = R.layout.comm_pager_data_error
        LoadingManager.BASE_EMPTY_LAYOUT_ID = R.layout.comm_pager_empty

    }


}
