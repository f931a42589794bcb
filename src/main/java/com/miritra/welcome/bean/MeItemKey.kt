/*
 * Four string constants naming layouts: order, list, banner and header sections.
 */
package com.miritra.welcome.bean

object MeItemKey {
    const val layoutOrder = "layoutOrder" //订单
    const val layoutItem = "layoutItem" //列表
    const val layoutBanner = "layoutBanner" //banner
    const val layoutHeader = "layoutHeader" //头部
}
