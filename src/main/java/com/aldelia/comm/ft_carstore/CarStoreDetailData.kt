/*
 * Immutable detail record for one business, with nested BusinessInfo and UserAddress values and no
 * defaults, so every field must be supplied.
 */
package com.aldelia.comm.ft_carstore

data class CarStoreDetailData(
    val address: String,
    val authenticationStatus: String,
    val avatar: String,
    val businessId: String,
    val businessImages: List<String>,
    val businessInfo: BusinessInfo,
    val commentCount: String,
    val commentScore: Float,
    val email: String,
    val isCheck: String,
    val loginName: String,
    val myFavorite: Boolean,
    val nickName: String,
    val phone: String,
    val referralCode: String,
    val remark: String,
    val score: String,
    val totalSaleCount: String,
    val userAddress: UserAddress,
    val userType: String
)
