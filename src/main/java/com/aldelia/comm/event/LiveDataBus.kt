/*
 * Keyed event bus: a lazily created singleton hands out one shared MutableLiveData per string key,
 * made on first request, for observing and posting.
 */
package com.aldelia.comm.event

import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData

/**
 * desc   : 基于LiveData的Event Bus
 */
class LiveDataBus {
    //使用懒加载单例
    companion object {
        val instance: LiveDataBus by lazy { LiveDataBus() }
    }

    private var bus: MutableMap<String, MutableLiveData<Any>> = ArrayMap()

    /**
     * Synchronized so concurrent first requests for the same key get one shared instance.
     */
    @Synchronized
    fun <T> with(key: String, type: Class<T>): MutableLiveData<T> {
        if (!bus.containsKey(key)) {
            bus[key] = MutableLiveData()
        }
        return bus[key] as MutableLiveData<T>
    }

    fun <T> post(key: String, type: Class<T>, data: T) {
        with(key, type).postValue(data)
    }

}
