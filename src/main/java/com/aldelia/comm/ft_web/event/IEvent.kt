package com.aldelia.comm.ft_web.event

/** The bridge a page calls: a JSON request with an "action" in, a JSON reply out. */
interface IEvent {
    fun execute(params: String): String
}
