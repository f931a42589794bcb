/*
 * Connects a Retrofit callback to an ICallback, passing the download flag and target file details
 * to the shared result handlers.
 */
package com.aldelia.retrofit.callback

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File

/**
 * 继承回调，
 *
 * @param fileDir  下载的目录
 * @param fileName 下载的文件名
 */
class RestCallback(
    private val callback: ICallback,
    private val download: Boolean,
    override val fileDir: File?,
    override val fileName: String
) : Callback<ResponseBody>, IResultCallback {

    override fun onFailure(call: Call<ResponseBody>, e: Throwable) {
        onResultError(callback, download, e.message.toString())
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        try {
            onResultSuccess(callback, download, response.body())
        } catch (throwable: Throwable) {
            // Any exception thrown while handling the body goes down the same error path as a
            // network failure, so the callback still hears of it.
            onFailure(call, throwable)
        }
    }
}
