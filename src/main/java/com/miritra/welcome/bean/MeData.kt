/*
 * Holds per-user counts, three order summaries and an optional banner item; only the banner has a
 * default, so every other field must be supplied.
 */
package com.miritra.welcome.bean

data class MeData(
    var advertisement: HomeItem? = null, //banner
    val afsOrderCount: Int,
    val favoriteGoodsCount: Int,
    val goodsBrowsingHistoryCount: Int,
    val giftboxOrder: GiftBoxOrder,
    val goodsOrder: GoodsOrder,
    val serviceOrder: ServiceOrder,
    val shoppingCartCount: Int,
    val unPaidOrderCount: Int,
    val unReadMessageCount: Int,
    val waitingCommentOrderCount: Int,
    val waitingDeliveryOrderCount: Int
)
