package com.aldelia.retrofit.api

/**
 * DOWNLOAD and UPLOAD are transfer modes; RestService sends them as GET and POST.
 */
enum class RestMethod {
    /**
     * HTTP GET
     */
    GET,

    /**
     * HTTP DELETE
     */
    DELETE,

    /**
     * HTTP POST
     */
    POST,

    /**
     * HTTP POST FORM
     */
    POST_FORM,

    /**
     * HTTP PUT
     */
    PUT,

    /**
     * HTTP PUT FORM
     */
    PUT_FORM,

    /**
     * HTTP DOWNLOAD
     */
    DOWNLOAD,

    /**
     * HTTP UPLOAD
     */
    UPLOAD
}
