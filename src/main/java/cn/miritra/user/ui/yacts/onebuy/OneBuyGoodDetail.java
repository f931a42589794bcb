/*
 * Product detail screen for the one-yuan purchase flow. initSucceedView inflates the layout, binds
 * its views, fills and starts an image banner, and sets up a two-page tabbed pager. setActTitle
 * styles the title bar. Four bound click handlers open a purchase popup, open OneBuyAllTimes, open
 * a current-round popup, or show a toast saying there is no share content.
 */
package cn.miritra.user.ui.yacts.onebuy;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseBean;
import cn.miritra.user.ui.activity.TilteActivity;
import cn.miritra.user.ui.yfmts.onebuy.OneBuyPicFrag;
import cn.miritra.user.ui.yfmts.onebuy.OneBuyRecordeFra;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.BannerView;
import cn.miritra.user.view.loading.PagerState;
import cn.miritra.user.view.pop.OneBuyThisTime;
import cn.miritra.user.view.pop.ShopPop;
import cn.miritra.user.view.tab.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 一元购  商品详情
 */
public class OneBuyGoodDetail extends TilteActivity {

    @Bind(R.id.id_banner)
    protected BannerView mBanner;
    @Bind(R.id.id_stickynavlayout_indicator)
    public SlidingTabLayout mIndicator;
    @Bind(R.id.id_stickynavlayout_viewpager)
    public ViewPager mViewPager;
    /**
     * Holds the pager's pages, and slot i pairs with mTitles[i]. Both arrays must keep the same
     * length, because getCount reads the titles while getItem indexes this array.
     */
    private Fragment[] mFragments = new Fragment[2];
    private String[] mTitles = {"图文详情", "夺宝记录"};
    private ArrayList<BaseBean> morderDatas;

    @Override
    public PagerState doOnLoadData() {
        // Fills seven placeholder beans and always reports success, so this step never produces a
        // failure state.
        morderDatas = new ArrayList<BaseBean>();
        for (int i = 0; i < 7; i++) {
            morderDatas.add(new BaseBean(1));
        }
        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {
        View view = mInflater.inflate(R.layout.activity_one_buy_good_detail, null);
        // Binding must happen first, because handleTopPic and handleView use mBanner, mViewPager
        // and mIndicator and would hit nulls otherwise.
        ButterKnife.bind(this, view);

        handleTopPic();
        handleView();
        return view;
    }

    @Override
    protected String setActTitle() {
        mTitleView.sestTitleBgColor(R.color.white);
        mTitleView.setRight01ImageResource(R.mipmap.oneyuancar_share2x);
        mTitleView.setTitleColor(R.color.c33);
        mTitleView.setLeft01ImageResource(R.mipmap.liwuhezi_orderdetails_back_2x);
        return "一元购";
    }

    private void handleTopPic() {
        List<String> banner = new ArrayList<>();
        banner.add("http://photo.enterdesk.com/2011-2-16/enterdesk.com-1AA0C93EFFA51E6D7EFE1AE7B671951F.jpg");
        banner.add("http://dl.bizhi.sogou.com/images/2012/09/30/44928.jpg");
        banner.add("http://dl.bizhi.sogou.com/images/2013/03/26/334124.jpg");
        banner.add("http://pic1.desk.chinaz.com/file/10.03.10/5/rrgaos56.jpg");
        banner.add("http://tupian.enterdesk.com/2015/mxy/6/19/2/10.jpg");
        banner.add("http://dl.bizhi.sogou.com/images/2012/01/20/119668.jpg?f=download");
        // The six image addresses are hard-coded, and the banner is shown and started only after
        // they are loaded into it.
        mBanner.refreshUI(banner);
        mBanner.setFLBannerVisible(true);
        //设置Banner的点击事件
        mBanner.setOnBannerClickLinstener(new BannerView.OnBannerClickLinstener() {
            @Override
            public void onItemClick(int position) {
            }
        });
        mBanner.start();
    }

    private void handleView() {
        mFragments[0] = OneBuyRecordeFra.newInstance(mTitles[0]);
        mFragments[1] = new OneBuyPicFrag();
        // Pages are served from mFragments, which are created once just above. For example,
        // position 1 returns the OneBuyPicFrag instance with the title at mTitles[1].
        FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments[position];
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }
        };
        mViewPager.setAdapter(mAdapter);
        // The indicator is linked after the adapter is set, so the pager already has pages and
        // titles to build tabs from. The pager then opens on the first page.
        mIndicator.setViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
    }

    // 立即抢购
    @OnClick(R.id.tv_rush)
    public void goRush(View v) {
        // Shows a purchase popup over this activity, creating a new popup on each tap.
        ShopPop pop = new ShopPop(OneBuyGoodDetail.this);
        pop.show();
    }

    // 近期中奖纪录
    @OnClick(R.id.rl_recentTimes)
    public void goAllTimes(View v) {
        startActivity(new Intent(this, OneBuyAllTimes.class));
    }

    // 本期详情
    @OnClick(R.id.ll_this_time)
    public void showThisTime(View v) {
        OneBuyThisTime pop = new OneBuyThisTime(this);
        pop.show();
    }

    // 分享
    @OnClick(R.id.tv_share)
    public void share(View v) {
        TSUtil.show("暂无分享内容");

    }
}
