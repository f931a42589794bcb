package cn.miritra.user.bean;

/**
 * <p>ClassName:GoodsCatList</p>
 * <p>Description: 热门分类</p>
 */
public class GoodsCatList {
    public String catId;// ": "800",
    public String catName;// ": "选装件",
    public String thumbPath;// ": "/path/ss.jpg",
    /**
     * parentId "0" marks a top-level category, as the field's comment describes.
     */
    public String parentId;// "父节点Id 缺省0 最上级"
}
