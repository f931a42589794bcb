/*
 * Gives each REST verb a set of convenience overloads that all lead to one abstract enqueue, plus
 * helpers that turn call arguments into a parameter map. A verb's object and vararg overloads
 * convert their input with anyToMap or arrayToMap. They then delegate to that verb's
 * headers-and-map overload with no headers, which calls enqueue with its RestMethod. Only download
 * supplies a target directory and file name; the other verbs pass no directory. The activity
 * argument travels unchanged to enqueue, where an implementer can derive a request tag from it
 * with tag().
 */
package com.aldelia.retrofit

import android.app.Activity
import androidx.collection.ArrayMap
import com.aldelia.retrofit.api.RestMethod
import com.aldelia.retrofit.callback.ICallback
import java.io.File
import kotlin.reflect.KProperty1
import kotlin.reflect.full.declaredMemberProperties
import kotlin.reflect.jvm.isAccessible

/**
 * 获取activity 的 tag
 */
fun Any?.tag(): String? {
    // Joins the simple class name and hashCode, so a MainActivity instance whose hashCode is 42
    // gives MainActivity_42; a null receiver yields null.
    if (this != null) {
        return this::class.simpleName + "_" + this.hashCode()
    }
    return null
}

/**
 * 数组转成Map，偶数位为 key，奇数位为 value
 */
fun Array<String>.arrayToMap(): Map<String, Any?> {
    val params = ArrayMap<String, Any?>()
    var key = ""
    // Pairs are read in order, so [a, 1, b, 2] gives {a=1, b=2}; an odd-length array drops its
    // last key because no value follows it, and a repeated key keeps its later value.
    this.forEachIndexed { index, value ->
        if (index % 2 == 0) {
            key = value
        } else {
            params[key] = value
        }
    }
    return params
}

/**
 * 对象的属性转成Map
 */
@Suppress("UNCHECKED_CAST")
fun Any.anyToMap(): Map<String, Any?> {
    val params = ArrayMap<String, Any?>()
    // declaredMemberProperties lists only properties declared in the receiver's own class, so
    // inherited ones are not included; isAccessible lets private ones be read too.
    this::class.declaredMemberProperties.forEach {
        it.isAccessible = true
        // The unchecked cast lets get be called with the receiver typed as Any.
        params[it.name] = (it as KProperty1<Any, Any>).get(this)
    }
    return params
}

/**
 * The overloads of each verb differ only in how parameters arrive: an object's properties,
 * alternating key/value strings, nothing at all, or an explicit headers map and parameter map.
 */
interface IRetrofit {

    fun get(activity: Activity?, url: String, any: Any, callback: ICallback) {
        get(activity, url, null, any.anyToMap(), callback)
    }

    fun get(activity: Activity?, url: String, callback: ICallback, vararg params: String) {
        get(activity, url, null, Array(params.size) { params[it] }.arrayToMap(), callback)
    }

    fun get(activity: Activity?, url: String, callback: ICallback) {
        get(activity, url, null, null, callback)
    }

    fun get(activity: Activity?, url: String, headers: Map<String, String>?, map: Map<String, Any?>?,
            callback: ICallback) {
        enqueue(activity, RestMethod.GET, url, headers, map, callback, null, "")
    }

    fun post(activity: Activity?, url: String, any: Any, callback: ICallback) {
        post(activity, url, null, any.anyToMap(), callback)
    }

    fun post(activity: Activity?, url: String, callback: ICallback, vararg params: String) {
        post(activity, url, null, Array(params.size) { params[it] }.arrayToMap(), callback)
    }

    fun post(activity: Activity?, url: String, callback: ICallback) {
        post(activity, url, null, null, callback)
    }

    fun post(activity: Activity?, url: String, headers: Map<String, String>?, map: Map<String, Any?>?,
             callback: ICallback) {
        enqueue(activity, RestMethod.POST, url, headers, map, callback, null, "")
    }

    fun postForm(activity: Activity?, url: String, any: Any, callback: ICallback) {
        postForm(activity, url, null, any.anyToMap(), callback)
    }

    fun postForm(activity: Activity?, url: String, callback: ICallback, vararg params: String) {
        postForm(activity, url, null, Array(params.size) { params[it] }.arrayToMap(), callback)
    }

    fun postForm(activity: Activity?, url: String, callback: ICallback) {
        postForm(activity, url, null, null, callback)
    }

    fun postForm(activity: Activity?, url: String, headers: Map<String, String>?, map: Map<String, Any?>?,
                 callback: ICallback) {
        enqueue(activity, RestMethod.POST_FORM, url, headers, map, callback, null, "")
    }

    fun put(activity: Activity?, url: String, any: Any, callback: ICallback) {
        put(activity, url, null, any.anyToMap(), callback)
    }

    fun put(activity: Activity?, url: String, callback: ICallback, vararg params: String) {
        put(activity, url, null, Array(params.size) { params[it] }.arrayToMap(), callback)
    }

    fun put(activity: Activity?, url: String, callback: ICallback) {
        put(activity, url, null, null, callback)
    }

    fun put(activity: Activity?, url: String, headers: Map<String, String>?, map: Map<String, Any?>?,
            callback: ICallback) {
        enqueue(activity, RestMethod.PUT, url, headers, map, callback, null, "")
    }

    fun putForm(activity: Activity?, url: String, any: Any, callback: ICallback) {
        putForm(activity, url, null, any.anyToMap(), callback)
    }

    fun putForm(activity: Activity?, url: String, callback: ICallback, vararg params: String) {
        putForm(activity, url, null, Array(params.size) { params[it] }.arrayToMap(), callback)
    }

    fun putForm(activity: Activity?, url: String, callback: ICallback) {
        putForm(activity, url, null, null, callback)
    }

    fun putForm(activity: Activity?, url: String, headers: Map<String, String>?, map: Map<String, Any?>?,
                callback: ICallback) {
        enqueue(activity, RestMethod.PUT_FORM, url, headers, map, callback, null, "")
    }

    fun delete(activity: Activity?, url: String, any: Any, callback: ICallback) {
        delete(activity, url, null, any.anyToMap(), callback)
    }

    fun delete(activity: Activity?, url: String, callback: ICallback, vararg params: String) {
        delete(activity, url, null, Array(params.size) { params[it] }.arrayToMap(), callback)
    }

    fun delete(activity: Activity?, url: String, callback: ICallback) {
        delete(activity, url, null, null, callback)
    }

    fun delete(activity: Activity?, url: String, headers: Map<String, String>?, map: Map<String, Any?>?,
               callback: ICallback) {
        enqueue(activity, RestMethod.DELETE, url, headers, map, callback, null, "")
    }

    /**
     * upload takes only a ready-made map, with or without headers, and has no object or vararg
     * forms.
     */
    fun upload(activity: Activity?, url: String, map: Map<String, Any?>?, callback: ICallback) {
        upload(activity, url, null, map, callback)
    }

    fun upload(activity: Activity?, url: String, headers: Map<String, String>?, map: Map<String, Any?>?,
               callback: ICallback) {
        enqueue(activity, RestMethod.UPLOAD, url, headers, map, callback, null, "")
    }

    fun download(activity: Activity?, url: String, fileName: String, callback: ICallback) {
        // Sends no headers, parameters or directory, so where the file goes when the directory is
        // null is left to the enqueue implementation.
        download(activity, url, null, null, null, fileName, callback)
    }

    fun download(activity: Activity?, url: String, headers: Map<String, String>?, map: Map<String, Any?>?,
                 fileDir: File?, fileName: String, callback: ICallback) {
        enqueue(activity, RestMethod.DOWNLOAD, url, headers, map, callback, fileDir, fileName)
    }

    /**
     * Receives every request from the overloads above; fileDir and fileName are filled in only by
     * download.
     */
    fun enqueue(activity: Activity?, method: RestMethod, url: String,
                headers: Map<String, String>?, params: Map<String, Any?>?, callback: ICallback,
                fileDir: File?, fileName: String)
}
