/*
 * Banner list item created with BaseBean type 1; the sibling RightBean classes use types 2, 3 and
 * 4.
 */
package cn.miritra.user.bean;

import cn.miritra.user.adapter.lv.BaseBean;

import java.util.List;

public class RightBean01 extends BaseBean {

    // 轮播
    public List<BannerList> bannerList;

    public RightBean01(List<BannerList> items) {
        super(1);
        bannerList = items;
    }
}
