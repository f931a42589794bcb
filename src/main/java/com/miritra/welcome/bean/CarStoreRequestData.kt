/*
 * Request fields layered on MoreData with a page; sortType defaults to "10" and the other filters
 * start null.
 */
package com.miritra.welcome.bean

class CarStoreRequestData(
    page: String,
) : MoreData(page) {
    var sortType = "10"
    var mapLat: String? = null
    var mapLng: String? = null
    var areaId: String? = null
    var serviceId: String? = null
}
