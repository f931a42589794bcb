/*
 * Mutable icon entry; the two-argument constructor sets only iconRes and name, leaving both icon
 * strings empty.
 */
package com.miritra.welcome.bean

class BottomIconsItem {
    var iconDefault: String = ""
    var name: String = ""
    var iconSelected: String = ""
    var iconRes: Int = 0

    constructor()
    constructor(
        iconRes: Int,
        name: String
    ) {
        this.iconRes = iconRes
        this.name = name
    }
}
