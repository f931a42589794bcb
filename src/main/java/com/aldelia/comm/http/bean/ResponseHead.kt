/*
 * Holds the status fields of a response. isSucceed is true only when bcode equals "1", and it does
 * not look at code.
 */
package com.aldelia.comm.http.bean

data class ResponseHead(
        var code: String,
        var responseTime: String,
        var bmessage: String,
        var message: String,
        var bcode: String
) {
    val isSucceed: Boolean get() = "1" == bcode

}
