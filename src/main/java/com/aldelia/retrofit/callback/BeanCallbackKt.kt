/*
 * Finds the type argument that a subclass gives its generic superclass, so callbacks know what to
 * parse responses into. A nested generic argument becomes a List of its own first inner argument.
 */
@file:JvmName("BeanCallbackKt")

package com.aldelia.retrofit.callback

import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable

fun Any.getType(): Type {
    val type = javaClass.genericSuperclass!!
    return getType(type)
}

fun getType(type: Type): Type = when (type) {
    // 如果是泛型参数的类型
    is ParameterizedType -> {
        getGenericType(type)
    }
    is TypeVariable<*> -> {
        // Uses the first upper bound of a type variable.
        getType(type.bounds[0])
    }
    else -> type
}

fun getGenericType(type: ParameterizedType): Type {
    if (type.actualTypeArguments.isEmpty()) return type

    val t = type.actualTypeArguments[0]

    // 判断是否是泛型类型
    if (t !is Class<*>) {
        // 当成 list 类型处理
        val argument: Type = (t as ParameterizedType).actualTypeArguments[0]
        // For example, Callback<Map<String, Int>> takes the inner argument String and yields
        // List<String>, whatever the outer raw type was.
        return ParameterTypeImpl(List::class.java, argument)
    }

    return when (t) {
        is ParameterizedType -> t.rawType
        is GenericArrayType -> t.genericComponentType
        is TypeVariable<*> -> {
            getType(t.bounds[0])
        }
        else -> t
    }
}
