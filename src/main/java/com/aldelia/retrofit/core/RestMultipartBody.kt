/*
 * Decorates a request body so the callback hears upload progress while OkHttp writes it, taking
 * type and length from the wrapped body.
 */
package com.aldelia.retrofit.core

import com.aldelia.retrofit.callback.ICallback
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer

/**
 * Wraps a file part and reports upload progress to the callback as bytes are written.
 */
class RestMultipartBody(private val body: RequestBody, private val callback: ICallback) : RequestBody() {

    override fun contentType(): MediaType? = body.contentType()

    override fun contentLength(): Long = body.contentLength()

    override fun writeTo(sink: BufferedSink) {
        // When the length is unknown (-1) or zero, total is not positive and each report gives 0
        // percent.
        val total = contentLength().toFloat()
        val counting = object : ForwardingSink(sink) {
            var written = 0L
            override fun write(source: okio.Buffer, byteCount: Long) {
                super.write(source, byteCount)
                written += byteCount
                // Example: after 250 of 1000 bytes the callback gets 25, 250, 1000.
                callback.onProgress(if (total > 0) written * 100f / total else 0f, written.toFloat(), total)
            }
        }
        val buffered = counting.buffer()
        body.writeTo(buffered)
        // Without this flush the last buffered bytes would not pass through the counting sink, and
        // the final report would fall short of the total.
        buffered.flush()
    }
}
