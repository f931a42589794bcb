/*
 * A titled "发现" detail screen whose load always returns SUCCEED. Its view is act_disc_detail: a
 * top holder is placed in mFlTop and given an empty string as data, and a bottom holder is placed
 * in mLlBottom with no data set.
 */
package cn.miritra.user.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.biz.holder.disc.DiscDetailBottomHolder;
import cn.miritra.user.biz.holder.disc.DiscDetailTopHolder;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.loading.PagerState;

//发现详情
public class DiscDetailAct extends TitleActivity {


    @Bind(R.id.m_fl_top)
    public FrameLayout mFlTop;
    @Bind(R.id.m_ll_bottom)
    public LinearLayout mLlBottom;

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        View view = UIUtils.inflate(R.layout.act_disc_detail);
        // Must run before setViewDatas, which adds holders to the bound containers.
        ButterKnife.bind(this, view);
        setViewDatas();
        return view;
    }

    private void setViewDatas() {
        //上部分的填充
        DiscDetailTopHolder topHolder = new DiscDetailTopHolder(this);
        mFlTop.addView(topHolder.getRootView());
        topHolder.setData("");
        //下部分的填充
        DiscDetailBottomHolder bottomHolder=new DiscDetailBottomHolder(this);
        mLlBottom.addView(bottomHolder.getRootView());

    }

    @Override
    public String setActTitle() {
        return "发现";
    }
}
