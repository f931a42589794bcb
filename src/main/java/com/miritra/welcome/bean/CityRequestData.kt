/*
 * Mutable pair of nullable strings: an area id and an area name path.
 */
package com.miritra.welcome.bean

class CityRequestData {
    var areaId: String? = null
    var areaNamePath: String? = null
}
