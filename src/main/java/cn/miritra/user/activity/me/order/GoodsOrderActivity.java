/*
 * Shows a goods-order screen with five tabs: a sliding tab strip drives a pager, and each page is
 * a GoodsOrderActivityFragement built by getGoodsOrderFmtMdf for that tab index. The starting tab
 * comes from the POSITION extra, and the title bar's right text opens the after-sale list.
 * doOnLoadData reports success at once, so the view from initSucceedView is shown without any load
 * step.
 */
package cn.miritra.user.activity.me.order;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.activity.me.aftersale.ASListAct;
import cn.miritra.user.adapter.MainFragementStatePagerAdapter;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.HackyViewPager;
import cn.miritra.user.view.loading.PagerState;

import com.view.tab.SlidingTabLayout;

/**
 * 商品订单
 */
public class GoodsOrderActivity extends TitleActivity {
    public SlidingTabLayout slidingTabLayout;
    public HackyViewPager mPager;
    // 设置默认显示页面
    public static final String POSITION = "POSITION";
    /**
     * Tab index to open first, read from the POSITION extra; it defaults to 0, the "all" tab.
     */
    public int mPosition;
    public String[] mTitles = {"全部", "待付款", "待发货", "待收货", "待评价"};

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        View view = UIUtils.inflate(R.layout.act_my_order_v1);
        mPosition = getIntent().getIntExtra(POSITION, 0);
        slidingTabLayout = view.findViewById(R.id.tab_indicator);
        mPager = view.findViewById(R.id.vp);
        // Each page index is passed to the fragment factory, which turns it into a status filter
        // for that tab.
        mPager.setAdapter(new MainFragementStatePagerAdapter(getSupportFragmentManager(), mTitles) {
            @Override
            public Fragment setFragment(int position) {
                return GoodsOrderActivityFragement.getGoodsOrderFmtMdf(position);
            }
        });
        // The strip is bound to the pager before the current item is set, so the indicator starts
        // on the chosen tab; false jumps there without a scroll animation.
        slidingTabLayout.setViewPager(mPager);
        mPager.setCurrentItem(mPosition, false);
        return view;
    }

    @Override
    public String setActTitle() {
        // Setting up the title also wires the right-side button, as a side effect of supplying the
        // title text.
        mTitleView.setRightText("申请售后");
        mTitleView.setRightTextClickLisenter(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, ASListAct.class));
            }
        });
        return "商品订单";
    }
}
