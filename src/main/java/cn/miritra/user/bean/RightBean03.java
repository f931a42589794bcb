/*
 * Hot-category item that stores the GoodsCatList list as passed and is created with BaseBean type
 * 3.
 */
package cn.miritra.user.bean;

import cn.miritra.user.adapter.lv.BaseBean;

import java.util.List;

/**
 * 热门分类
 */
public class RightBean03 extends BaseBean {

    // 热门分类
    public List<GoodsCatList> goodsCatList;

    public RightBean03(List<GoodsCatList> items) {
        super(3);
        goodsCatList = items;
    }
}
