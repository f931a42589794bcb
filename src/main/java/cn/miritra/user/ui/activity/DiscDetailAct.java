/*
 * Shows a discovery detail page made of two holders. Loading reports success with nothing fetched.
 * The inflated layout is then bound, a top holder's root view goes into the top frame and a bottom
 * holder's root view is added to the bottom list.
 */
package cn.miritra.user.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.holder.disc.DiscDetailBottomHolder;
import cn.miritra.user.holder.disc.DiscDetailTopHolder;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.view.loading.PagerState;

public class DiscDetailAct extends TilteActivity {

    @Bind(R.id.m_fl_top)
    FrameLayout mFlTop;
    @Bind(R.id.m_ll_bottom)
    LinearLayout mLlBottom;

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {
        View mView = AppUtils.inflate(R.layout.act_disc_detail);
        // Binding must happen before setViewDatas, which uses mFlTop and mLlBottom; both are null
        // until bound.
        ButterKnife.bind(this, mView);
        setViewDatas();
        return mView;
    }

    private void setViewDatas() {
        DiscDetailTopHolder topHolder = new DiscDetailTopHolder(this);
        mFlTop.addView(topHolder.getRootView());
        // 在父控件加载完成后，在加载holder中的数据
        topHolder.setData("");
        DiscDetailBottomHolder bottomHolder = new DiscDetailBottomHolder(this);
        // The bottom holder gets no setData call here; only its root view is attached.
        mLlBottom.addView(bottomHolder.getRootView());
    }

    @Override
    protected String setActTitle() {
        return "发现";
    }
}
