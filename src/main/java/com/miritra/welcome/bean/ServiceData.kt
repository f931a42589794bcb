/*
 * Describes a service entry that can nest child entries through items, forming a tree.
 */
package com.miritra.welcome.bean

class ServiceData {

    var businessId = ""
    var parentId = ""
    var serviceId = ""
    var serviceName = ""
    var price = ""
    var serviceSpec = ""
    var items: List<ServiceData> = emptyList()

    constructor()

    /**
     * Sets only id and name; every other string stays empty.
     */
    constructor(serviceId: String, serviceName: String) : this() {
        this.serviceId = serviceId
        this.serviceName = serviceName

    }
}
