/*
 * Serves ARouter's JSON serialization at /service/json, handing each conversion to RestCreator's
 * shared Gson instance; init needs no setup.
 */
package com.aldelia.comm.arouter

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.service.SerializationService
import com.aldelia.retrofit.core.RestCreator
import java.lang.reflect.Type

@Route(path = "/service/json")
class JsonSerializationImpl : SerializationService {
    override fun <T : Any?> json2Object(text: String?, clazz: Class<T>?): T {
        return RestCreator.gson.fromJson<T>(text, clazz)
    }

    override fun object2Json(instance: Any?): String {
        return RestCreator.gson.toJson(instance)
    }

    /**
     * Accepts a reflective Type rather than a Class, so parameterized generic targets can be
     * parsed, unlike json2Object.
     */
    override fun <T : Any?> parseObject(input: String?, clazz: Type?): T {
        return RestCreator.gson.fromJson(input, clazz)
    }

    override fun init(context: Context?) {
    }
}
