/*
 * Mutable list-item record for one store whose fields start empty or zero, so it can be built
 * without arguments.
 */
package com.aldelia.comm.ft_carstore

class CarStoreItem {
    /**
     * This is the only nullable field and stays null until assigned.
     */
    var businessInfo: BusinessInfo? = null
    var commentScore = 0f
    var distance = 0.0
    var avatar = ""
    var businessId = ""
    var authenticationStatus = ""
    var commentCount = ""
    var nickName = ""
    var referralCode = ""
    var remark = ""
    var saleCount = ""
    var score = ""
    var serveFee = ""
    var serviceName = ""
    var userType = ""
    var serviceId = ""
    var position = ""
    var businessServiceNames : MutableList<String> = mutableListOf()
}
