/*
 * Describes a third-party account, where an isBound value of "1" counts as bound.
 */
package com.aldelia.comm.ft_login.bean

data class UserThirdAccount(val accountIcon: String, val accountName: String, val accountTypeId: String, var isBound: String) {

	val isBind: Boolean get() {
		return "1" == isBound
	}
}
