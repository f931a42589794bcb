/*
 * Loads the goods categories for the intent's targetGlobalId and shows them as tabs over a view
 * pager, one BindFmt fragment per category, under an optional banner image. doOnLoadData stores
 * the reply in bean and the list in goodsCatList, and setViewDatas, run from initSucceedView after
 * the views are bound, reads both.
 */
package cn.miritra.user.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.activity.BindFmt;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.bean.CatBean;
import cn.miritra.user.bean.GoodsCatListBean;
import cn.miritra.user.protocol.CatPct;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.loading.PagerState;

import com.view.tab.SlidingTabLayout;
import com.view.xrecycleview.BitmapManager;

import java.util.List;

public class SpecialAct extends TitleActivity {

    public CatBean bean;
    public List<GoodsCatListBean> goodsCatList;
    public String targetGlobalId;

    @Override
    public PagerState doOnLoadData() {
        try {
            Intent intent = getIntent();
            targetGlobalId = intent.getStringExtra("targetGlobalId");
            LG.e("targetGlobalId====" + targetGlobalId);
            CatPct pct = new CatPct();
            pct.setTargetGlobalId(targetGlobalId);
            bean = pct.loadData();
            // A missing response, head or data, a bcode other than 1, or an empty list gives
            // EMPTY; only an exception gives ERROR.
            if (bean != null && bean.head != null) {
                // 正常
                if (bean.head.bcode == 1) {
                    // 第0页没有数据 ---
                    if (bean.data != null) {
                        goodsCatList = bean.data.goodsCatList;
                        if (goodsCatList == null || goodsCatList.size() <= 0)
                            return PagerState.EMPTY;
                    } else {
                        return PagerState.EMPTY;
                    }
                } else {
                    return PagerState.EMPTY;
                }
            } else {
                return PagerState.EMPTY;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return PagerState.ERROR;
        }
        return PagerState.SUCCEED;
    }


    @Override
    public String setActTitle() {
        String title = getIntent().getStringExtra("title");
        if (StringUtils.isEmpty(title))
            title = "爱车小屋";
        return title;
    }


    @Bind(R.id.id_stickynavlayout_topview)
    public RelativeLayout mTopview;
    @Bind(R.id.id_stickynavlayout_indicator)
    public SlidingTabLayout mTabLayout;
    @Bind(R.id.id_stickynavlayout_viewpager)
    public ViewPager mViewPager;

    @Override
    public View initSucceedView() {
        View view = UIUtils.inflate(R.layout.act_special);
        // Views must be bound before setViewDatas, which reads mTopview, mViewPager and
        // mTabLayout.
        ButterKnife.bind(this, view);
        setViewDatas();
        return view;
    }

    private void setViewDatas() {
        mTitleView.setLineVisiable(false);
        ImageView iv_banner = (ImageView) mTopview.findViewById(R.id.m_iv_banner);
        // bean.data is non-null whenever doOnLoadData returned SUCCEED; without a pic_path the
        // whole top view is hidden rather than left empty.
        if (!StringUtils.isEmpty(bean.data.pic_path)) {
            mTopview.setVisibility(View.VISIBLE);
            BitmapManager.displayImage(iv_banner, bean.data.pic_path, R.color.cf5);
        } else {
            mTopview.setVisibility(View.GONE);
        }
        CouponAdapter adapter = new CouponAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        mTabLayout.setViewPager(mViewPager);
    }


    /**
     * Adapts goodsCatList for the pager: a null list gives zero pages, and each position yields
     * the category's name as tab title and a new BindFmt for that category and targetGlobalId;
     * getItem and getPageTitle assume position is below getCount.
     */
    public class CouponAdapter extends FragmentPagerAdapter {

        public CouponAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return BindFmt.getInstance(goodsCatList.get(position), targetGlobalId);
        }

        @Override
        public int getCount() {
            if (goodsCatList != null)
                return goodsCatList.size();
            return 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return goodsCatList.get(position).goodsCatName;
        }
    }
}
