/*
 * Implements IRetrofit as a singleton. Each enqueue builds a Retrofit call through RestClient's
 * builder and queues it with a RestCallback. That RestCallback is given the caller's callback, a
 * download flag and the file target.
 */
package com.aldelia.retrofit

import android.app.Activity
import com.aldelia.retrofit.api.RestMethod
import com.aldelia.retrofit.callback.ICallback
import com.aldelia.retrofit.callback.RestCallback
import com.aldelia.retrofit.core.RestClient
import java.io.File
import okhttp3.ResponseBody
import retrofit2.Call

object RetrofitPresenter : IRetrofit {

    override fun enqueue(activity: Activity?, method: RestMethod, url: String,
                         headers: Map<String, String>?, params: Map<String, Any?>?, callback: ICallback,
                         fileDir: File?, fileName: String) {
        getRequest(activity, method, url, headers, params, callback).enqueue(
            RestCallback(callback, method == RestMethod.DOWNLOAD, fileDir, fileName))
    }

    fun getRequest(
        activity: Activity?, method: RestMethod, url: String,
        headers: Map<String, String>? = null, params: Map<String, Any?>? = null, callback: ICallback
    ): Call<ResponseBody> {
        // The tag comes from activity.tag(), so a null activity yields a null tag.
        return RestClient.RestfulBuilder().method(method).url(url).headers(headers).tag(activity.tag())
            .params(params).build().request(callback)
    }
}
