/*
 * Paging metadata holder open to subclassing; flags default to false, while counts, row bounds and
 * page numbers are kept as nullable strings.
 */
package com.aldelia.comm.base

/**
 * 分页 通用 bean
 */
open class PageBean {
    var firstPage: Boolean = false
    var lastPage: Boolean = false
    var totalCount: String? = null
    var totalPages: String? = null
    var endRow: String? = null
    var hasNextPage: Boolean = false
    var hasPrePage: Boolean = false
    var nextPage: String? = null
    var prePage: String? = null
    var startRow: String? = null
    var page: String? = null
    var limit: String? = null
    var offset: String? = null
}
