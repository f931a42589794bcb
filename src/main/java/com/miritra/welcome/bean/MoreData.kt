/*
 * Tracks paging as strings; isFirst holds only when page equals "1".
 */
package com.miritra.welcome.bean

open class MoreData(var page: String, var limit: String = "20") {
    val isFirst get() = "1" == page
    fun resetPage() {
        page = "1"
    }
}
