package com.aldelia.comm.ft_login.bean

/**
 * 用户服务客服信息
 */
data class AdminIMInfo(
    val adminNickName: String,
    val adminUserAvatar: String,
    val adminUserName: String
)
