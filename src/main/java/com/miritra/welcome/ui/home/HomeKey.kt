/*
 * Holds the string keys stored in HomeItem.layout_key to choose a row layout; HomeFragment assigns
 * layout_head and layout_more itself to the load-more header and items, while the rest match
 * layout codes listed above.
 */
package com.miritra.welcome.ui.home

/**
 * 一维码[1-1-1-1]二维码（3-3-3-3,1-1-1,1-1-1-1-1）则为1-1-1
 * [h-1-1] 首页头部两个swiper
 * [h-1]首页头部一个swiper
 * [4]一分为4
 * [3-1]两列布局，一列为大图，一列为两个小图。 注意这里大图是第一个，小图为第二个布局。
 * [banner]首页顶部banner
 * [c_o_b_s] 首页头部图标布局
 */

object HomeKey {

    const val layout_head = "layout_head" // 附加头部

    const val layout_more = "layout-more" // 更多布局

    const val layoutKey01 = "banner"

    const val layoutKey02 = "1-1-1-1"

    const val layoutKey03 = "3-3-3-3"

    const val layoutKey04 = "1-1-2"

    const val layoutKey05 = "1-1-1-1-1"

    const val layoutKey07 = "3-1"

    const val layoutKey08 = "c_o_b_s"

    const val layoutKey09 = "h-1"

    const val layoutKey10 = "h-1-1"

    const val layoutKey11 = "4"
}
