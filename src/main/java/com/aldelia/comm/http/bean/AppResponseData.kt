/*
 * Holds a response payload with one nullable user token field.
 */
package com.aldelia.comm.http.bean

class AppResponseData {

    var _user_token_ : String? = null
}
