/*
 * Pairs a verification code with a login password as one value.
 */
package com.aldelia.ft.login.bean

data class FindPassData(
    val validate_code: String,
    val loginPass: String
)
