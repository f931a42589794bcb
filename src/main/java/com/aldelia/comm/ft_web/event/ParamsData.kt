/*
 * Holds an incoming bridge message, which is its action name and a typed payload.
 */
package com.aldelia.comm.ft_web.event

class ParamsData<T>() {
    var action: String? = null
    var data: T? = null
}
