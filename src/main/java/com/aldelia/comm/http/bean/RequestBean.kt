/*
 * Wraps a payload with a new RequestHead. The no-argument constructor leaves both head and data
 * null, and toRequestBean wraps any object.
 */
package com.aldelia.comm.http.bean

class RequestBean<T>() {
    var data: T? = null

    var head: RequestHead? = null

    constructor(data: T):this() {
        this.data = data
        this.head = RequestHead()
    }

}

fun Any.toRequestBean(): RequestBean<Any> {
    return RequestBean(this)
}
