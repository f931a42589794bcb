/*
 * Immutable set of five order-state counts with a derived total.
 */
package com.miritra.welcome.bean

data class GoodsOrder(
    val customerServiceCount: Int,
    val waitingEvaluationCount: Int,
    val waitingForDeliveryCount: Int,
    val waitingForSendCount: Int,
    val waitingPaymentCount: Int
){
    /**数量总和*/
    val sum: Int get() {
        // Adds all five counts on each read; counts 1, 0, 2, 3 and 0 sum to 6.
        return waitingForDeliveryCount + customerServiceCount + waitingForSendCount + waitingPaymentCount + waitingEvaluationCount
    }
}
