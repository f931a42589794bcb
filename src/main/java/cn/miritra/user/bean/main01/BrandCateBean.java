/*
 * Category or brand entry extending BaseBean; getCateRightList puts goodsCatList and brandList
 * entries into one list and tags both with type 2, so one class serves both shapes.
 */
package cn.miritra.user.bean.main01;

import com.view.xrecycleview.BaseBean;

import java.io.Serializable;

/**
 * 品牌分类
 */
public class BrandCateBean extends BaseBean implements Serializable {

    public String catId;
    public String catName;
    public String parentId;
    public String thumbPath;
    public String brandId;
    public String brandName;
    public String brandIco;

}
