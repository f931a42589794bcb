/*
 * Declares a request payload type that has no properties.
 */
package com.aldelia.comm.http.bean

class AppRequestData {
}
