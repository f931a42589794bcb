/*
 * Fragment with nothing to load: doOnLoadData always reports SUCCEED, initSucceedView inflates a
 * fixed layout, and handleView, called before the view is returned, does nothing.
 */
package cn.miritra.user.activity.shop;

import android.os.Bundle;
import android.view.View;

import cn.miritra.user.R;
import cn.miritra.user.activity.NoTitleFragment;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.loading.PagerState;

/**
 * 门店新 详情
 */
public class ShopDetailFmt extends NoTitleFragment {

    /**
     * Uses an empty arguments bundle, so the fragment depends on no argument keys.
     */
    public static ShopDetailFmt newInstance() {
        Bundle bundle = new Bundle();
        ShopDetailFmt shopDetailV1 = new ShopDetailFmt();
        shopDetailV1.setArguments(bundle);
        return shopDetailV1;
    }

    public ShopDetailFmt() {
    }

    @Override
    public PagerState doOnLoadData() {

        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {

        View view = UIUtils.inflate(R.layout.fmt_shop_detail_v1);

        handleView();

        return view;
    }

    @Override
    public void initEasyTracker() {
        // Reports this screen to tracking under its fixed label.
        StringUtils.easyTracker(getActivity(), "门店详情");
    }

    private void handleView() {

    }
}
