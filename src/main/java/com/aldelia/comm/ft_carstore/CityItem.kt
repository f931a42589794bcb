/*
 * Mutable area record; the name-only constructor leaves id, parent and store count empty.
 */
package com.aldelia.comm.ft_carstore

class CityItem {
    constructor()

    constructor(areaName: String) : this() {
        this.areaName = areaName
    }

    var areaId = ""
    var areaName = ""
    var parentId = ""
    var areaStoreCount = ""
}
