package com.aldelia.retrofit.interceptor

import android.text.TextUtils
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class CacheInterceptor(@JvmField val maxAge: Long = 0) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var cacheControl = request.cacheControl.toString()
        // A maxAge of zero or less disables the default, so the response's header is then left as
        // the server sent it.
        if (maxAge > 0 && TextUtils.isEmpty(cacheControl)){
            cacheControl = "public, max-age=$maxAge"
        }
        val builder = chain.proceed(request).newBuilder()
        if (!TextUtils.isEmpty(cacheControl)) {
            builder.header("Cache-Control", cacheControl)
        }
        return builder
            .removeHeader("Pragma")// 清除 Pragma 头信息
            .build()
    }
}
