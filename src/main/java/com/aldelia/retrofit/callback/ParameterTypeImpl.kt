/*
 * A minimal ParameterizedType built in code with a single type argument, so a parser can read a
 * List of an element type.
 */
package com.aldelia.retrofit.callback

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ParameterTypeImpl(private val clazz: Class<*>, private val type: Type) : ParameterizedType {
    override fun getActualTypeArguments(): Array<Type> = arrayOf(type)

    override fun getRawType(): Type = clazz

    override fun getOwnerType(): Type? = clazz
}
