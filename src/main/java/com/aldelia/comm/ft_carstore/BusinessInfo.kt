/*
 * Business record whose computed properties build display data: a banner image list and an address
 * prefixed with the area's full path.
 */
package com.aldelia.comm.ft_carstore

data class BusinessInfo(
    val address: String,
    val area: Area,
    val areaId: String,
    var backsideImage: String? = null,
    var facadeImage: String? = null,
    val businessHours: String,
    val businessImage: String,
    val businessName: String,
    val businessTypeName: String,
    val businessTypePic: String,
    val mapLat: Double = 0.0,
    val mapLng: Double = 0.0,
    val phone: String,
    val sampleInfo: String
) {
    /**
     * Holds at most one entry: facadeImage if set, otherwise backsideImage if set, otherwise the
     * list is empty.
     */
    val bannerData: List<String> get() {
        val data = ArrayList<String>()
        facadeImage?.let {
            data.add(it)
        }
        if (null == facadeImage) {
            backsideImage?.let {
                data.add(it)
            }
        }
        return data
    }

    /**
     * No separator is added, so path "A/B" and address "12 St" give "A/B12 St".
     */
    val fullAddress: String get() {
        return "${area._area_full_path_}$address"
    }
}
