/*
 * Flattens banner, goods-category and brand lists into one ordered HomeItem list, tagging each
 * entry with a CategoryRightKey layout key.
 */
package com.miritra.welcome.bean

class CategoryRightData {
    /****运营位---顶部*****/
    val bannerList: List<HomeItem> = emptyList()
    /****分类卡片-多个******/
    val goodsCatList: List<HomeItem> = emptyList()
    /****品牌卡片*****/
    val brandList: List<HomeItem> = emptyList()


    /**
     * Rebuilt on every read; goods and brand items are retagged in place, while the whole banner
     * list becomes a single wrapper entry.
     */
    val rightItems: MutableList<HomeItem>
        get() {
            val items: MutableList<HomeItem> = ArrayList()
            if (!bannerList.isEmpty()) {
                val item = HomeItem()
                item.layout_key = (CategoryRightKey.layoutBanner)
                item.items=(bannerList)
                items.add(item)
            }
            if (!goodsCatList.isEmpty()) {
                for (item in goodsCatList) {
                    item.layout_key=(CategoryRightKey.layoutGoods)
                    items.add(item)
                }
            }
            // A brand title entry comes before the brand items only when brands exist; one banner,
            // two goods and three brands give seven entries.
            if (!brandList.isEmpty()) {
                val item = HomeItem()
                item.layout_key=(CategoryRightKey.layoutBrandTitle)
                items.add(item)
                for (item in brandList) {
                    item.layout_key=(CategoryRightKey.layoutBrandItem)
                    items.add(item)
                }
            }
            return items
        }
}
