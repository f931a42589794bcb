package com.aldelia.retrofit.config

import com.aldelia.retrofit.core.RestCreator
import com.aldelia.retrofit.tag

/**
 * Cancels the queued and running requests that were tagged with the owner's tag().
 */
object CancelNetUtils {
    fun cancel(owner: Any?) {
        val tag = owner.tag() ?: return
        val dispatcher = RestCreator.getClient().dispatcher
        (dispatcher.queuedCalls() + dispatcher.runningCalls())
            .filter { it.request().tag(String::class.java) == tag }
            .forEach { it.cancel() }
    }
}
