package com.aldelia.retrofit.callback

import com.aldelia.retrofit.api.RestErrorCode
import com.aldelia.retrofit.utils.writeToDisk
import okhttp3.ResponseBody
import java.io.File

/**
 * Hands a response body to an ICallback: a download is written to fileDir/fileName, any other
 * body is passed on as text (the callback decodes it).
 */
interface IResultCallback {
    val fileDir: File?
    val fileName: String

    fun onResultSuccess(callback: ICallback, download: Boolean, body: ResponseBody?) {
        if (body == null) {
            callback.onError(RestErrorCode.BODY_ERROR, "返回数据为空")
            callback.onAfter()
        } else if (download) {
            callback.onSuccess(writeToDisk(body.byteStream(), fileDir, fileName, callback, body.contentLength().toFloat()))
            callback.onAfter()
        } else {
            callback.onSuccess(body.string())
        }
    }

    fun onResultError(callback: ICallback, download: Boolean, message: String) {
        callback.onError(RestErrorCode.REST_ERROR, message)
        callback.onAfter()
    }
}
