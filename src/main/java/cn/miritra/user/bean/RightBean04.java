/*
 * Hot-brand item that stores the BrandList list as passed and is created with BaseBean type 4.
 */
package cn.miritra.user.bean;

import cn.miritra.user.adapter.lv.BaseBean;

import java.util.List;

/**
 * 热门品牌
 */
public class RightBean04 extends BaseBean {

    // 热门品牌
    public List<BrandList> brandList;

    public RightBean04(List<BrandList> items) {
        super(4);
        brandList = items;
    }
}
