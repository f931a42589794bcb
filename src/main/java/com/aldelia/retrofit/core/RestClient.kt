/*
 * Turns the values gathered by RestfulBuilder into one Retrofit call on the shared RestService.
 * request copies the stored headers and params, lets the callback edit those copies, then picks
 * the service method for the RestMethod. POST and PUT send the params through requestBody, and
 * UPLOAD sends them through multipartBody together with the callback. The Call is returned
 * unstarted, so the caller still has to enqueue or execute it.
 */
package com.aldelia.retrofit.core

import com.aldelia.retrofit.api.RestMethod
import com.aldelia.retrofit.callback.ICallback
import com.aldelia.retrofit.utils.multipartBody
import com.aldelia.retrofit.utils.requestBody
import okhttp3.ResponseBody
import retrofit2.Call

/**
 * One request: the callback's onBefore may change the headers and params, then the call is
 * made in the form the method asks for (query, JSON body, form, multipart or download).
 */
class RestClient private constructor(
    private val method: RestMethod, private val url: String, private val headers: Map<String, String>?,
    private val params: Map<String, Any?>?, private val tag: String?
) {

    fun request(callback: ICallback): Call<ResponseBody> {
        // These are fresh mutable copies, so edits made in onBefore stay with this call and do not
        // touch the maps passed to the builder.
        val headers = HashMap(headers ?: emptyMap())
        val params = HashMap<String, Any>()
        // Entries whose value is null are dropped here, before the callback sees them.
        this.params?.forEach { (k, v) -> if (v != null) params[k] = v }
        callback.onBefore(headers, params)
        val service = RestCreator.getService()
        val tag = tag ?: ""
        // The when is an exhaustive expression over RestMethod, so a new method added without a
        // branch here stops the build.
        return when (method) {
            RestMethod.GET -> service.get(url, headers, params, tag)
            RestMethod.DELETE -> service.delete(url, headers, params, tag)
            RestMethod.POST -> service.post(url, headers, requestBody(params), tag)
            RestMethod.POST_FORM -> service.postForm(url, headers, params, tag)
            RestMethod.PUT -> service.put(url, headers, requestBody(params), tag)
            RestMethod.PUT_FORM -> service.putForm(url, headers, params, tag)
            RestMethod.DOWNLOAD -> service.download(url, headers, params, tag)
            RestMethod.UPLOAD -> service.upload(url, headers, multipartBody(params, callback), tag)
        }
    }

    class RestfulBuilder {
        private var method = RestMethod.GET
        private var url = ""
        private var headers: Map<String, String>? = null
        private var params: Map<String, Any?>? = null
        private var tag: String? = null

        fun method(method: RestMethod) = apply { this.method = method }
        fun url(url: String) = apply { this.url = url }
        fun headers(headers: Map<String, String>?) = apply { this.headers = headers }
        fun params(params: Map<String, Any?>?) = apply { this.params = params }
        fun tag(tag: String?) = apply { this.tag = tag }
        fun build() = RestClient(method, url, headers, params, tag)
    }
}
