/*
 * Holds a list of AvdItem entries as one immutable value.
 */
package com.miritra.welcome.bean

data class AvdData(
    val items: List<AvdItem>,
)
