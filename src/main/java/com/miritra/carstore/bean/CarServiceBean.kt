/*
 * Describes one service entry, with every field empty by default; items holds nested child entries
 * of the same type.
 */
package com.miritra.carstore.bean

data class CarServiceBean(
    val iconSelected: String = "",
    val iconUnselect: String = "",
    val parentId: String = "",
    val serviceId: String = "",
    val serviceName: String = "",
    val serviceSpec: String = "",
    val price: String = "",
    val items: List<CarServiceBean> = emptyList()

)
