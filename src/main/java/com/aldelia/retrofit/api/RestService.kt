/*
 * Declares the Retrofit endpoints, one per HTTP style. Each takes a full URL, a header map and a
 * string tag, and returns a raw ResponseBody call that the caller parses. Query-string methods
 * take maps, form methods take field maps, and body methods take a prepared request body.
 */
package com.aldelia.retrofit.api

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Tag
import retrofit2.http.Url

/**
 * Keeps the declared map value type as Any, without wildcards, in the JVM signatures that Retrofit
 * reads by reflection.
 */
@JvmSuppressWildcards
interface RestService {

    @GET
    fun get(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @QueryMap params: Map<String, Any>,
        @Tag tag: String,
    ): Call<ResponseBody>

    @DELETE
    fun delete(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @QueryMap params: Map<String, Any>,
        @Tag tag: String,
    ): Call<ResponseBody>

    @POST
    fun post(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body requestBody: RequestBody,
        @Tag tag: String,
    ): Call<ResponseBody>

    /**
     * Map entries are sent as url-encoded form fields instead of as a body object.
     */
    @FormUrlEncoded
    @POST
    fun postForm(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @FieldMap params: Map<String, Any>,
        @Tag tag: String,
    ): Call<ResponseBody>

    @PUT
    fun put(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body requestBody: RequestBody,
        @Tag tag: String,
    ): Call<ResponseBody>

    @FormUrlEncoded
    @PUT
    fun putForm(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @FieldMap params: Map<String, Any>,
        @Tag tag: String,
    ): Call<ResponseBody>

    /**
     * Streaming lets the body be read as it arrives rather than buffered whole in memory, which
     * large downloads need.
     */
    @Streaming
    @GET
    fun download(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @QueryMap params: Map<String, Any>,
        @Tag tag: String,
    ): Call<ResponseBody>

    @POST
    fun upload(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body requestBody: MultipartBody,
        @Tag tag: String
    ): Call<ResponseBody>
}
