/*
 * Immutable gift counts; sum is recomputed on each read as received plus sent plus unsent.
 */
package com.miritra.welcome.bean

data class GiftBoxOrder(
    val receivedGiftCount: Int,
    val sendGiftCount: Int,
    val unSendGiftCount: Int,
) {
    val sum: Int
        get() {
            return receivedGiftCount + sendGiftCount + unSendGiftCount
        }
}
