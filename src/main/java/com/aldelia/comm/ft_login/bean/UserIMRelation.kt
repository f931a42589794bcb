/*
 * Holds a user's IM nickname, user name and password as non-null strings.
 */
package com.aldelia.comm.ft_login.bean

data class UserIMRelation(
    val IMNickName: String,
    val IMUserName: String,
    val IMUserPass: String
)
