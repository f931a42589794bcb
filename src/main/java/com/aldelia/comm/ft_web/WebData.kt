package com.aldelia.comm.ft_web

import java.io.Serializable

/** What the web screen opens: its title and address. */
class WebData : Serializable {
    var title: String = ""
    var url: String = ""
}
