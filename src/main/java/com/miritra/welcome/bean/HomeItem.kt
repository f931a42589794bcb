/*
 * Holds one home-page entry. One mutable bean shape serves banners, brands, categories, goods, ads
 * and topics, and most fields default to blank strings or empty lists.
 */
package com.miritra.welcome.bean

import com.aldelia.comm.base.PageBean

class HomeItem : PageBean() {
    var adFile: String = ""
    var brandIco: String = ""
    var brandId: String = ""
    var brandName: String = ""
    /**
     * Nullable, unlike the other lists, so readers must null-check it.
     */
    var advertisements: List<HomeItem>? = null
    var catId: String = ""
    var catName: String = ""
    var adURL: String = ""
    var targetId: String = ""
    var targetType: String = ""
    var targetDetail: TargetDetail? = null
    var bg_url: String = ""
    /**
     * HomeBean.items reads this for layout "4" groups and adds these children to the flattened
     * list.
     */
    var indexTopicItems: List<HomeItem> = ArrayList()
    var childIndexTopicItems: List<HomeItem> = ArrayList()
    /**
     * HomeBean.items overwrites this with "banner" or "4".
     */
    var layout_key: String = ""
    var name: String = ""
    var pic_path: String = ""
    var target_id: String = ""
    var target_type: String = ""
    var tip_pic: String = ""
    var title: String = ""
    var title_ext: String = ""
    var retailPrice: String = ""
    var goodsImg: String = ""
    var goodsName: String = ""
    var activityIcon: String = ""
    var thumbPath: String = ""
    var recommendIcon: String = ""
    var recommendTime: String = ""
    /**
     * Iterated when this item is the topics container.
     */
    var items: List<HomeItem> = ArrayList()
}
