/*
 * Shows one points-store good as two swipeable tabs, a goods page and a detail page, both keyed by
 * the good id taken from the launching intent. handleView reads goodId and code, so they hold the
 * intent values only once doOnLoadData has run. The cart and customer-service buttons forward to
 * the goods page fragment.
 */
package cn.miritra.user.ui.yacts.score;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.base.BaseFragment;
import cn.miritra.user.ui.activity.NoTilteActivity;
import cn.miritra.user.ui.yfmts.ScoreDetailFragment;
import cn.miritra.user.ui.yfmts.ScoreGoodFrag;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.view.loading.PagerState;
import cn.miritra.user.view.pop.InvoFrePop;
import cn.miritra.user.view.tab.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情
 */

public class ScoreGoodAct extends NoTilteActivity {
    @Bind(R.id.m_tab_layout)
    SlidingTabLayout mTabLayout;
    @Bind(R.id.m_view_pager)
    ViewPager mViewPager;
    /**
     * Its length sets the page count, so it must stay in step with the two fragments that
     * handleView adds.
     */
    private String[] titles = new String[]{"商品", "详情"};
    /**
     * getStringExtra returns null when the intent lacks the extra, and that null replaces this
     * default.
     */
    private String goodId = "0";
    private String code;
    /**
     * Index 0 must stay the ScoreGoodFrag, since addCar and help cast it.
     */
    private List<BaseFragment> frags = new ArrayList<BaseFragment>();

    @Override
    public PagerState doOnLoadData() {
        goodId = getIntent().getStringExtra("goodId");
        code = getIntent().getStringExtra("code");
        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {
        View view = AppUtils.inflate(R.layout.act_score_good);
        // The fields must be bound before handleView uses mViewPager and mTabLayout.
        ButterKnife.bind(this, view);
        handleView();
        return view;
    }

    @OnClick(R.id.m_iv_back)
    public void goBack(View v) {
        finish();
    }

    @OnClick(R.id.rl_share)
    public void share(View v) {
        InvoFrePop.show(ScoreGoodAct.this);
    }

    private void handleView() {
        frags.add(ScoreGoodFrag.getScoreInstance(goodId, code));
        Bundle bundle = new Bundle();
        // The detail page receives the id under the key goodsId, while the goods page takes it
        // through its factory along with code.
        bundle.putString("goodsId", goodId);
        ScoreDetailFragment scoreDetailFragment = new ScoreDetailFragment();
        scoreDetailFragment.setArguments(bundle);
        frags.add(scoreDetailFragment);
        mViewPager.setAdapter(new ScoreGoodAdapter(getSupportFragmentManager()));
        mTabLayout.setViewPager(mViewPager);
    }

    @OnClick(R.id.btn_add_shop)
    public void addCar(View view) {
        ((ScoreGoodFrag) frags.get(0)).addToCar();
    }

    @OnClick(R.id.id_rl_server)
    public void help(View v) {
        LG.print("客服");
        ((ScoreGoodFrag) frags.get(0)).chat();
    }

    private class ScoreGoodAdapter extends FragmentPagerAdapter {

        public ScoreGoodAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return frags.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            // The count comes from titles, not from frags.
            return titles.length;
        }
    }


}
