/*
 * Builds OkHttp request bodies from parameter maps. Multipart forms turn File values and lists of
 * files into progress-reporting parts and other values into text fields. JSON bodies are
 * serialized with the shared Gson and optionally Base64-encoded. File parts get a media type
 * guessed from their path.
 */
package com.aldelia.retrofit.utils

import android.text.TextUtils
import com.aldelia.retrofit.callback.ICallback
import com.aldelia.retrofit.config.RestConfig
import com.aldelia.retrofit.core.RestCreator
import com.aldelia.retrofit.core.RestMultipartBody
import java.io.File
import java.net.URLConnection
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

fun multipartBody(
    params: Map<String, Any?>, callback: ICallback
): MultipartBody {
    val builder = MultipartBody.Builder().setType(MultipartBody.FORM)

    // Entries with an empty key or null value are skipped, and non-file values are sent as their
    // toString text.
    params.forEach { (key, values) ->
        if (TextUtils.isEmpty(key) || values == null) return@forEach
        if (values is File) {
            fileToBody(builder, key, values, callback)
        } else if (values is List<*>) {
            // Every list element is cast to File, so a list holding anything else throws
            // ClassCastException, and all the files share the same key.
            values.forEach { file ->
                fileToBody(builder, key, file as File, callback)
            }
        } else {
            builder.addFormDataPart(key, values.toString())
        }
    }
    return builder.build()
}

fun requestBody(params: Map<String, Any?>): RequestBody {
    var body: String
    RestCreator.gson.toJson(params).also {
        // When the global Base64 flag is set, the encoded text is still sent as application/json.
        body = if (RestConfig.isBase64) {
            Base64.encode(it.toByteArray())
        } else {
            it
        }
    }
    return body.toRequestBody("application/json;charset=UTF-8".toMediaType())
}

fun fileToBody(
    builder: MultipartBody.Builder,
    key: String,
    file: File,
    onCallback: ICallback
) {
    val filePath = file.absolutePath
    val body = file.asRequestBody(guessFileType(filePath))
    // 通过创建一个代理类，加入回调监听
    builder.addFormDataPart(
        key, file.name, RestMultipartBody(
            body, onCallback
        )
    )
}

fun guessFileType(filePath: String): MediaType {
    val fileType = URLConnection.getFileNameMap().getContentTypeFor(filePath)
    // Paths whose extension has no known mapping fall back to application/octet-stream.
    return (fileType ?: "application/octet-stream").toMediaType()
}
