/*
 * Carries phone, verification code, account type and openId for phone binding.
 */
package com.aldelia.ft.login.bean

data class BindData(
    val mobilePhone: String,
    val validate_code: String,
    val accountTypeId: String,
    val openId: String,
)
