/*
 * Groups phone, verification code, password and referral code for registration.
 */
package com.aldelia.ft.login.bean

data class RegisterData(
    val mobilePhone: String,
    val validate_code: String,
    val loginPass: String,
    val referralCode: String
)
