/*
 * Negative error codes separating a bad response body from a failed request.
 */
package com.aldelia.retrofit.api

object RestErrorCode {

    /**
     * 异常：数据错误
     */
    const val BODY_ERROR = -1002

    /**
     * 异常：请求错误
     */
    const val REST_ERROR = -1001
}
