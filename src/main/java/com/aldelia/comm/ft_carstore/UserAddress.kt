package com.aldelia.comm.ft_carstore

/**
 * Every field is a non-null String, including isDefault and postCode.
 */
data class UserAddress(
    val address: String,//详细地址
    val addressId: String,//地址id
    val areaId: String,//所在地区中间id
    val area_full_path: String,//地区全路径
    val fullPath: String,//全路径
    val isDefault: String,//默认收货地址
    val postCode: String,//邮政编码
    val sex: String,
    val userName: String,
    val userPhone: String//联系电话
)
