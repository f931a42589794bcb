/*
 * Layout key strings that CategoryRightData assigns to HomeItem entries to mark what kind each one
 * is.
 */
package com.miritra.welcome.bean

object CategoryRightKey {
    const val layoutBanner = "layoutBanner"
    const val layoutGoods = "layoutGoods"
    const val layoutBrandTitle = "layoutBrandTitle"//品牌标题
    const val layoutBrandItem = "layoutBrandItem"//品牌内容
}
