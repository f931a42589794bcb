/*
 * Ties an optional LoadingManager to requests: it shows content before parsing a response, and
 * errors switch it to an error view without a toast.
 */
package com.aldelia.comm.http.callback

import cn.miritra.utils.ContextUtils
import com.aldelia.loading.LoadingManager

abstract class LoadingCallback<T>(private val loading: LoadingManager? = null) : AppCallback<T>() {
    override fun onSuccess(result: String) {
        loading?.showContent()
        super.onSuccess(result)
    }

    override fun onError(code: Int, message: String) {
        loading?.showNetOrDataError(ContextUtils.getContext())
    }
}
