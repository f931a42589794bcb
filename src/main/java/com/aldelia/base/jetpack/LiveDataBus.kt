/*
 * Keeps one MutableLiveData per string key in a process-wide singleton, so senders and observers
 * using a key share a channel.
 */
package com.aldelia.base.jetpack

import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData

class LiveDataBus {

    private val bus: MutableMap<String, MutableLiveData<Any>> = ArrayMap()

    companion object {
        val instance: LiveDataBus by lazy { LiveDataBus() }
    }

    /**
     * Creates the channel on first use; type is never checked, so the cast is unchecked.
     */
    @Synchronized
    fun <T> with(key: String, type: Class<T>): MutableLiveData<T> {
        if (!bus.containsKey(key)) {
            bus[key] = MutableLiveData()
        }
        return bus[key] as MutableLiveData<T>
    }

    fun <T> post(key: String, type: Class<T>, data: T) {
        val liveData = with(key, type)
        liveData.postValue(data)
    }

}
