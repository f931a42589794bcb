/*
 * Holds five per-status counts of service orders.
 */
package com.miritra.welcome.bean

data class ServiceOrder(
    val alreadyServiceCount: Int,
    val customerServiceCount: Int,
    val waitingEvaluationCount: Int,
    val waitingForUseCount: Int,
    val waitingPaymentCount: Int
){
    /**
     * Recomputed on each access; for example, counts 1, 2, 0, 3 and 4 give 10.
     */
    val sum: Int get() {
        return  alreadyServiceCount+customerServiceCount+waitingEvaluationCount+
                waitingForUseCount+waitingPaymentCount
    }
}
