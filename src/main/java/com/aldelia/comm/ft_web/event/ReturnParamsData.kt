/*
 * Wraps a bridge reply, repeating the request's action next to the payload.
 */
package com.aldelia.comm.ft_web.event

class ReturnParamsData<T>(var action: String) {
    var data: T? = null
}
