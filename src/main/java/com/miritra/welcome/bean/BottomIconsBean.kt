/*
 * Mutable holder for icon display settings; isShow returns true only when isIconShow is exactly
 * "1".
 */
package com.miritra.welcome.bean

class BottomIconsBean {
    var isIconShow: String? = null
    var backgroudImage: String? = null
    var bottomIcons: List<BottomIconsItem>? = null


    fun isShow():Boolean{
        return "1" == isIconShow
    }
}
