/*
 * Base class for request callbacks that turn a Base64-encoded response into a typed result.
 * onSuccess decodes the text as UTF-8, parses it with Gson into ResponseData whose data type comes
 * from getType(), then calls onSucceed when the head reports success or onError otherwise; onAfter
 * follows in either case. onError shows a toast, replacing the message with a network warning when
 * no connection is up.
 */
package com.aldelia.comm.http.callback

import android.content.Context
import android.net.ConnectivityManager
import cn.miritra.utils.ContextUtils
import cn.miritra.utils.TSUtils
import com.aldelia.comm.http.bean.ResponseData
import com.aldelia.comm.http.bean.ResponseHead
import com.aldelia.comm.utils.Base64
import com.aldelia.retrofit.callback.ICallback
import com.aldelia.retrofit.callback.ParameterTypeImpl
import com.aldelia.retrofit.callback.getType
import com.aldelia.retrofit.core.RestCreator
import java.io.File

abstract class AppCallback<T> : ICallback {

    override fun onBefore(headers: MutableMap<String, String>, params: MutableMap<String, Any>) {
        super.onBefore(headers, params)
    }

    override fun onAfter() {
        super.onAfter()
    }

    override fun onProgress(current: Float, total: Float, rate: Float) {
        super.onProgress(current, total, rate)
    }

    override fun onSuccess(result: String) {
        try {
            val content = Base64.decode(result).toString(charset("UTF-8"))

            val type = ParameterTypeImpl(ResponseData::class.java, getType())

            val baseBean = RestCreator.gson.fromJson<ResponseData<T>>(content, type)

            // A missing head throws here and, like a non-numeric bcode below, ends in the catch as
            // -2001.
            val head = baseBean.head!!
            if (head.isSucceed) {
                onSucceed(head, baseBean.data as T)
            } else {
                onError(head.bcode.toInt(), head.bmessage)
            }
        } catch (e: Exception) {
            // Any decode, parse or dispatch failure is reported with code -2001 and the exception
            // message, or a fixed text when it has none.
            onError(-2001, e.message ?: "解析数据失败")
        }
        onAfter()
    }

    override fun onSuccess(file: File) {
        super.onSuccess(file)
    }

    override fun onError(code: Int, message: String) {
        if (!isNet(ContextUtils.getContext())) {
            TSUtils.show("网络访问失败，请检查网络")
        } else {
            TSUtils.show(message)
        }
    }

    abstract fun onSucceed(head: ResponseHead, t: T)

    private fun isNet(context: Context): Boolean {
        try {
            val manager = context.getSystemService(
                Context.CONNECTIVITY_SERVICE
            ) as ConnectivityManager
            val activeInfo = manager.activeNetworkInfo
            return activeInfo != null && activeInfo.isConnected
        } catch (ignored: Exception) {
        }
        return false
    }

}
