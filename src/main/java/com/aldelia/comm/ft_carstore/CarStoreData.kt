package com.aldelia.comm.ft_carstore

import com.aldelia.comm.base.PageBean

/**
 * Page of CarStoreItem entries; items defaults to an empty list rather than null.
 */
class CarStoreData : PageBean() {
    var items: List<CarStoreItem> = emptyList()
}
