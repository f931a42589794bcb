/*
 * Shows one score-mall good in two tabs, "商品" and "详情", backed by a ScoreGoodFrag and a
 * ScoreDetailFragment. doOnLoadData only reads goodId and code from the intent; initSucceedView
 * inflates the layout, binds views and builds the pager from those values. The add-to-cart and
 * support buttons forward to the first fragment. The pager adapter writes back whichever fragment
 * instance it attaches, so those calls reach the fragment on screen.
 */
package cn.miritra.user.activity.score;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.activity.NoTilteActivity;
import cn.miritra.user.base.BaseFragment;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.loading.PagerState;
import cn.miritra.user.view.pop.InvoFrePop;

import com.view.tab.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class ScoreGoodAct extends NoTilteActivity {
    @Bind(R.id.m_tab_layout)
    public SlidingTabLayout mTabLayout;
    @Bind(R.id.m_view_pager)
    public ViewPager mViewPager;
    public String[] titles = new String[]{"商品", "详情"};
    /**
     * Replaced in doOnLoadData by the intent extra, which is null when the extra is absent.
     */
    public String goodId = "0";
    /**
     * Index 0 must stay the ScoreGoodFrag and index 1 the detail fragment, matching titles.
     */
    public List<BaseFragment> frags = new ArrayList<>();
    public String code;

    @Override
    public PagerState doOnLoadData() {
        // No network load happens here, so this always returns SUCCEED.
        goodId = getIntent().getStringExtra("goodId");
        code = getIntent().getStringExtra("code");
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        View view = UIUtils.inflate(R.layout.act_score_good);
        // Binding must come before handleView, which uses mTabLayout and mViewPager.
        ButterKnife.bind(this, view);
        // 处理视图
        handleView();
        return view;
    }

    @OnClick(R.id.m_iv_back)
    public void goBack(View v) {
        finish();
    }

    @OnClick(R.id.rl_share)
    public void share(View view) {
        InvoFrePop.show(this);
    }

    /**
     * 处理视图
     */
    private void handleView() {
        // 添加fragment
        frags.add(ScoreGoodFrag.getScoreInstance(goodId, code));
        frags.add(ScoreDetailFragment.newInstance(goodId));
        // mViewPager
        mViewPager.setAdapter(new ScoreGoodAdapter(getSupportFragmentManager()));
        // Set after the adapter so the tabs can read page titles and count from it.
        mTabLayout.setViewPager(mViewPager);
    }

    @OnClick(R.id.btn_add_shop)
    public void addCar(View v) {
        // The cast relies on index 0 holding the ScoreGoodFrag.
        ScoreGoodFrag frag = (ScoreGoodFrag) frags.get(0);
        frag.addToCar();
    }

    @OnClick(R.id.id_rl_server)
    public void help(View v) {
        LG.print("客服");
        ScoreGoodFrag frag = (ScoreGoodFrag) frags.get(0);
        frag.chat();
    }

    public class ScoreGoodAdapter extends FragmentPagerAdapter {
        public ScoreGoodAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return frags.get(i);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The FragmentManager may return a fragment it already holds instead of calling
            // getItem; storing it keeps frags pointing at the shown instance.
            Object f = super.instantiateItem(container, position);
            frags.set(position, (BaseFragment) f);
            return f;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            // The page count comes from titles, so titles and frags must have the same length.
            return titles.length;
        }

    }

}
