/*
 * ARouter route paths; CarStoreProvider navigates with the detail and map entries.
 */
package com.aldelia.comm.ft_carstore

object CarStorePath {
    const val CAR_STORE_DETAIL = "/carstore/detail_activity"
    const val CAR_STORE_MAP = "/carstore/map_activity"
    const val CAR_STORE_ADDRESS = "/carstore/address_activity"
}
