/*
 * Immutable area record holding an ID, a name, a parent ID and full-path strings.
 */
package com.aldelia.comm.ft_carstore

data class Area(
    val _area_full_path_: String,
    val areaId: String,
    val areaName: String,
    val fullPath: String,
    val parentId: String
)
