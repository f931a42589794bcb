/*
 * Carries the reply payload for execute; getReturnData fills at most one field per action.
 */
package com.aldelia.comm.ft_web.event

class ReturnData {
    var userToken: String? = null
    var userType: String? = null
    var userId: String? = null
    var adminIMId: String? = null
    var versionCode: String? = null
    var referralCode: String? = null
}
