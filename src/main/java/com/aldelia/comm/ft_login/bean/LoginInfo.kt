/*
 * Wraps the login response and derives from its user info whether a phone number is bound and
 * whether the referral page shows, and finds a third-party account by type id.
 */
package com.aldelia.comm.ft_login.bean

import android.text.TextUtils

/**
 * 登陆信息
 */
data class LoginInfo(
    var _user_token_: String?,
    val adminIMInfo: AdminIMInfo,
    val result: Boolean,
    val userCarInfo: UserCarInfo,
    val userIMRelation: UserIMRelation,
    val userInfo: UserInfo,
    val userThirdAccount: List<UserThirdAccount>
) {
    /**
     * 用户是否绑定手机号
     * "手机号"     "mobile": "未绑定"，
     */
    val isBind: Boolean get() {
        // Empty, or equal to the placeholder string after trimming, counts as unbound.
        return !(TextUtils.isEmpty(userInfo.mobile) || "未绑定" == userInfo.mobile.trim())
    }

    /**
     * 转介绍通道
     */
    val isReferralPageShow: Boolean get() {
        // Only exactly "1" gives true.
        return "1" == userInfo.isReferralPageShow
    }

    fun getUserThirdAccountById(accountTypeId: String): UserThirdAccount? {
        // Linear scan: the first match wins on duplicate ids, and null is returned if none match.
        for (ta in userThirdAccount) {
            if (accountTypeId == ta.accountTypeId) {
                return ta
            }
        }
        return null
    }
}
