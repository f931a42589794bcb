/*
 * Holds one user's car record as plain immutable values: catalogue IDs with their display names,
 * plate, engine and frame numbers, and status flags, every field a non-null string.
 */
package com.aldelia.comm.ft_login.bean

/**
 * Being a data class, equality and copy cover all twenty-one fields. Flags such as isDefault are
 * strings, so callers compare text, not booleans.
 */
data class UserCarInfo(
    val brandIcon: String,
    val brandName: String,
    val carInfoBrandId: String,
    val carInfoEngineId: String,
    val carInfoLevelId: String,
    val carInfoSeriesId: String,
    val carInfoSpecId: String,
    val carInfoYearId: String,
    val engineNo: String,
    val frameNo: String,
    val isCarInsSubscribed: String,
    val isDefault: String,
    val isIllegalSubscribed: String,
    val levelName: String,
    val licensePlate: String,
    val licensePrefix: String,
    val seriesName: String,
    val specName: String,
    val userCarInfoId: String,
    val year: String,
    val mobile: String
)
