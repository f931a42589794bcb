/*
 * Flattens a home-page response into one display list: the banner comes first, then the topic
 * entries, with each layout "4" topic group replaced by its sub-items. Building the list also
 * changes the contained HomeItem objects by setting layout_key and tip_pic.
 */
package com.miritra.welcome.bean

data class HomeBean(
    val banner: HomeItem?=null,
    val alsoLikeGoods: HomeItem?=null,
    val routingKey: String,
    var recommendIcon: String = "",
    var recommendTime: String = "",
    val topics: HomeItem?=null
) {
    /**
     * Recomputed and rebuilt on every access. alsoLikeGoods and the recommend fields never enter
     * the list.
     */
    val items: List<HomeItem> get() {
        val list: MutableList<HomeItem> = ArrayList()
        if (banner != null) {
            banner.layout_key = "banner"
            list.add(banner)
        }
        if (topics != null) {
            for (item in topics.items) {
                // Layout "4" entries are expanded into their topic items
                if (item.layout_key == "4") {
                    val items = item.indexTopicItems
                    // A layout "4" group with no sub-items adds nothing, not even itself.
                    if (items.isNotEmpty()) {
                        // Only the first sub-item carries the group's picture. A group with three
                        // sub-items adds three entries, and just the first has tip_pic set.
                        items[0].tip_pic =
                            item.pic_path
                        for (sub in item.indexTopicItems) {
                            sub.layout_key = "4"
                            list.add(sub)
                        }
                    }
                } else list.add(item)
            }
        }
        return list
    }
}
