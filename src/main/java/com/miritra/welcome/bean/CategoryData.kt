/*
 * Immutable wrapper holding a single RootGoodsCat value.
 */
package com.miritra.welcome.bean

data class CategoryData(
    val rootGoodsCat: RootGoodsCat,
)
