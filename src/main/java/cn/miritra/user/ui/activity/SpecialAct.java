/*
 * Category topic screen. doOnLoadData fetches a CatBean for the "targetGlobalId" extra through
 * CatPct and reports EMPTY, ERROR or SUCCEED. initSucceedView then builds the content from that
 * data: an optional banner, plus a ViewPager with one BindFmt fragment per goodsCatList entry
 * behind a sliding tab strip. bean and goodsCatList are set during loading and read later by the
 * view and the adapter, so the view relies on a load that returned SUCCEED.
 */
package cn.miritra.user.ui.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.bean.CatBean;
import cn.miritra.user.bean.GoodsCatListBean;
import cn.miritra.user.protocol.CatPct;
import cn.miritra.user.ui.fragment.BindFmt;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.BmUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.view.loading.PagerState;
import cn.miritra.user.view.tab.SlidingTabLayout;

import java.util.List;

/**
 * 分类专题界面
 */
public class SpecialAct extends TilteActivity
{
    @Bind(R.id.id_stickynavlayout_topview)
    RelativeLayout mTopview;
    @Bind(R.id.id_stickynavlayout_indicator)
    SlidingTabLayout mTabLayout;
    @Bind(R.id.id_stickynavlayout_viewpager)
    ViewPager mViewPager;
    /**
     * Read from the "targetGlobalId" extra; it is sent with the category request and handed to
     * every page fragment.
     */
    private String targetGlobalId;
    private CatBean bean;
    private List<GoodsCatListBean> goodsCatList;

    @Override
    public PagerState doOnLoadData()
    {
        try
        {
            // 从启动它的界面获取targetGlobalId
            targetGlobalId = getIntent().getStringExtra("targetGlobalId");

            LG.e("targetGlobalId====" + targetGlobalId);

            // 获取分类数据
            CatPct pct = new CatPct();
            pct.setTargetGlobalId(targetGlobalId);
            bean = pct.loadData();

            // A missing body, header or data, or any bcode other than 1, counts as no content
            // rather than as an error.
            if (bean == null || bean.head == null || bean.head.bcode != 1 || bean.data == null)
            {
                return PagerState.EMPTY;
            }

            goodsCatList = bean.data.goodsCatList;

            // An empty category list is EMPTY as well, so after SUCCEED the adapter always has at
            // least one page.
            if (goodsCatList == null || goodsCatList.size() <= 0)
            {
                return PagerState.EMPTY;
            }
        } catch (Exception e)
        {
            e.printStackTrace();
            // Any exception raised while loading, including one from pct.loadData, becomes ERROR.
            return PagerState.ERROR;
        }

        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView()
    {
        View mView = AppUtils.inflate(R.layout.act_special);
        // Binding must come first, because setViewDatas uses mTopview, mTabLayout and mViewPager.
        ButterKnife.bind(this, mView);

        setViewDatas();

        return mView;
    }

    private void setViewDatas()
    {
        // 关闭底部分割线
        mTitleView.setLineVisiable(false);
        // 没有banner 的时候隐藏
        if (!StringUtils.isEmpty(bean.data.pic_path))
        {
            // A non-empty pic_path shows the banner area; otherwise the area is GONE and the tabs
            // move to the top.
            mTopview.setVisibility(View.VISIBLE);
            ImageView mIvBanner = (ImageView) mTopview.findViewById(R.id.m_iv_banner);
            BmUtils.displayImage(mIvBanner, bean.data.pic_path, R.color.cf5);
        } else
        {
            mTopview.setVisibility(View.GONE);
        }
        mViewPager.setAdapter(new CouponAdapter(getSupportFragmentManager()));
        // The tab strip takes its page count and titles from the adapter, so the adapter is set
        // first.
        mTabLayout.setViewPager(mViewPager);
    }

    @Override
    protected String setActTitle()
    {
        // Falls back to a fixed title when the "title" extra is missing or empty.
        String title = getIntent().getStringExtra("title");
        if (StringUtils.isEmpty(title))
        {
            title = "爱车小屋";
        }
        return title;
    }

    private class CouponAdapter extends FragmentPagerAdapter
    {
        public CouponAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public int getCount()
        {
            // Returns zero pages when the list is null.
            return goodsCatList != null ? goodsCatList.size() : 0;
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            // Each tab is labelled with its category's name.
            return goodsCatList.get(position).goodsCatName;
        }

        @Override
        public Fragment getItem(int position)
        {
            GoodsCatListBean gcb = goodsCatList.get(position);

            // Each page fragment receives its own category bean and the shared targetGlobalId.
            return BindFmt.getInstance(gcb, targetGlobalId);
        }
    }
}
