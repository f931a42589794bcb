/*
 * Describes a generic type such as ParamsData<ReturnData> at runtime, so Gson can see type
 * arguments that erasure removes. The owner type is null, as for a top-level class.
 */
package com.aldelia.comm.ft_web.event

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ParamsTypeImpl(private val raw: Class<*>, var args: Array<Type>) : ParameterizedType {
    override fun getActualTypeArguments(): Array<Type> {
        return args
    }

    override fun getRawType(): Type {
        return raw
    }

    override fun getOwnerType(): Type? {
        return null
    }
}
