/*
 * Pairs a response payload of type T with its ResponseHead; both may be null.
 */
package com.aldelia.comm.http.bean

class ResponseData<T> {
    var data: T? = null
    var head: ResponseHead? = null
}
