/*
 * Turns the string success callback into a typed result. The subclass's generic argument is found
 * by reflection, and the response text is either handed over as it is or parsed from JSON.
 */
package com.aldelia.retrofit.callback

import com.aldelia.retrofit.core.RestCreator
import java.io.File

abstract class BeanCallback<T> : ICallback {

    override fun onBefore(headers: MutableMap<String, String>, params: MutableMap<String, Any>) {
        super.onBefore(headers, params)
    }

    override fun onAfter() {
        super.onAfter()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: String) {
        // The check matches by type name, so a String argument skips JSON parsing and the raw text
        // passes through unchanged.
        if (getType().toString().contains("java.lang.String")) {
            onSucceed(result as T)
        } else {
            onSucceed(RestCreator.gson.fromJson(result, getType()))
        }
    }

    override fun onSuccess(file: File) {
        super.onSuccess(file)
    }

    override fun onProgress(progress: Float, current: Float, total: Float) {
        super.onProgress(progress, current, total)
    }

    override fun onError(code: Int, message: String) {
        super.onError(code, message)
    }

    /**
     * 处理结果
     *
     * @param result 结果
     */
    abstract fun onSucceed(result: T)
}
