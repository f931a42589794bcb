/*
 * Response body for the second main screen, holding banner, goods-category and brand lists.
 */
package cn.miritra.user.bean;

import cn.miritra.user.bean.main01.BannerItemData;
import cn.miritra.user.bean.main01.BrandCateBean;

import com.view.xrecycleview.BaseBean;

import java.util.List;

public class Main02Right extends BaseBean {
    /**
     * A null list here means the field was not set, so check before iterating.
     */
    public List<BannerItemData> bannerList;
    //商品分类列表
    public List<BrandCateBean> goodsCatList;
    //品牌列表
    public List<BrandCateBean> brandList;
}
