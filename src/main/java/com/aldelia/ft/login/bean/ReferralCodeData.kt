/*
 * Wraps the single referral code string as one request value.
 */
package com.aldelia.ft.login.bean

data class ReferralCodeData(
    val referralCode: String
)
