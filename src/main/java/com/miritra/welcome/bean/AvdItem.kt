/*
 * Immutable record of three strings, Serializable so it can be serialized as a whole.
 */
package com.miritra.welcome.bean

import java.io.Serializable

data class AvdItem(
    val targetId: String,
    val adFile: String,
    val targetType: String
) : Serializable
