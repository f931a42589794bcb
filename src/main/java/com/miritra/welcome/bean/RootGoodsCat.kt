/*
 * Holds category items as a read-only list that defaults to empty.
 */
package com.miritra.welcome.bean

class RootGoodsCat {
    val items: List<CategoryItem> = emptyList()
}
