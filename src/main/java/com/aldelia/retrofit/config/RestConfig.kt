package com.aldelia.retrofit.config

import android.content.Context

/**
 * Network settings, chained once from the Application:
 * `RestConfig.baseUrl(url).debug(false).base64(true).register(app)`.
 */
object RestConfig {
    var baseUrl: String = ""
        private set
    var isDebug = false
        private set
    /** Request bodies go out as Base64 of their JSON when true. */
    var isBase64 = false
        private set
    lateinit var context: Context
        private set

    fun baseUrl(url: String) = apply { baseUrl = url }

    fun debug(debug: Boolean) = apply { isDebug = debug }

    fun base64(base64: Boolean) = apply { isBase64 = base64 }

    fun register(context: Context) = apply { this.context = context.applicationContext }
}
