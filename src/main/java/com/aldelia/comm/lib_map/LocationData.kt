/*
 * Mutable holder for one location result, with coordinates kept as strings and every address part
 * defaulting to empty.
 */
package com.aldelia.comm.lib_map

class LocationData {
    var latitude = "0.00"
    var longitude = "0.00"
    var address = ""
        //详细地址
    var country = ""
    var province = ""
    var city = ""
    var district = ""
    var street = ""

    /**
     * 省/市
     */
    val areaNamePath: String
        get() = "$province.$city"

    /**
     * Text fields are wrapped in single quotes while the two coordinates are not, so an empty
     * address still shows as ''.
     */
    override fun toString(): String {
        return "LocationData(" +
                " latitude=" + latitude +
                ", longitude=" + longitude +
                ", address='" + address + '\'' +
                ", country='" + country + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", district='" + district + '\'' +
                ", street='" + street + '\'' +
                ')'
    }
}
