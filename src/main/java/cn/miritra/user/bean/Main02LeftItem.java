package cn.miritra.user.bean;

import com.view.xrecycleview.BaseBean;

/**
 * Every ID field is held as a String, even where the field notes give an integer type, so compare
 * them as text or parse them first.
 */
public class Main02LeftItem extends BaseBean {
    //catId (integer): 分类ID ,
    public String catId;
    //catName (string): 分类名称 ,
    public String catName;
    //parentId (integer): 父级栏目 ,
    public String parentId;
    //thumbPath (string): 小图标路径
    public String thumbPath;
}
