/*
 * Mutable category record of four strings, each defaulting to empty.
 */
package com.miritra.welcome.bean

class CategoryItem {
    var catId: String = ""
    var catName: String = ""
    var thumbPath: String = ""
    var parentId: String = ""
}
