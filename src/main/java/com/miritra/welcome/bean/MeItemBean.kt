/*
 * Describes one list row, tagged by layoutKey, that can carry order summaries, a banner, a count
 * and nested child rows.
 */
package com.miritra.welcome.bean

class MeItemBean(var layoutKey: String = "") {
    var advertisement: HomeItem? = null
    var giftboxOrder: GiftBoxOrder? = null
    var goodsOrder: GoodsOrder? = null
    var serviceOrder: ServiceOrder? = null
    var shoppingCartCount: Int = 0
    var name: String = ""
    var desc: String = ""
    var items: MutableList<MeItemBean> = ArrayList()
    var icon: Int = 0
    var selectIcon: Int = 0
    var count: Int = 0

    /**
     * Leaves layoutKey empty; meant for simple icon rows whose count defaults to zero.
     */
    constructor(name: String, icon: Int, count: Int = 0) : this() {
        this.name = name
        this.icon = icon
        this.count = count
    }
}
