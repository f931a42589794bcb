/*
 * Holds user profile data as strings, deriving a masked mobile number and a flag for whether a
 * login password is set.
 */
package com.aldelia.comm.ft_login.bean

data class UserInfo(val avatar: String, val belongUserId: String, val belongUserType: String, val isLoginPassSet: String, val isReferralPageShow: String,
				val loginName: String, var mobile: String, val nickName: String, val realName: String, val referralCode: String,
				val score: String, val sex: String, val userId: String, val userName: String,
				val userNameIsModified: String) {
	val showMobile: String get() {
		try {
			// For example "13812345678" becomes "138****5678"; a mobile under 4 characters throws
			// here, so the unmasked value is returned.
			return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length - 4)
		} catch (e: Exception) {
			e.printStackTrace()
		}

		return mobile
	}

	val isSetPass: Boolean get() {
		return "1" == isLoginPassSet
	}
}
