/*
 * Displays a coupon-selection screen with two swipeable pages under a sliding tab bar.
 * doOnLoadData always returns PagerState.SUCCEED, and initSucceedView inflates the layout, binds
 * the views and runs handleView. handleView fills the list data, attaches MyAdapter to the pager
 * and links the tab bar, whose selection toggles the bottom button. Each page is the root view of
 * a UseDiscountHolder, created on demand by the adapter.
 */
package cn.miritra.user.activity.good;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.base.BaseHolder;
import cn.miritra.user.biz.holder.good.UseDiscountHolder;
import cn.miritra.user.view.RippleView;
import cn.miritra.user.view.loading.PagerState;

import com.view.tab.OnTabSelectListener;
import com.view.tab.SlidingTabLayout;
import com.view.xrecycleview.BaseBean;

import java.util.ArrayList;

/**
 * 使用优惠券
 */
public class UseDiscountActivity extends TitleActivity {
    @Bind(R.id.tab_indicator)
    public SlidingTabLayout tabLayout;
    @Bind(R.id.vp)
    public ViewPager vp;

    @Bind(R.id.rl_btn)
    public RippleView rl_btn;

    /**
     * The array length sets the page count, and each entry is that page's tab title.
     */
    public String[] titles = {"可用优惠券（2）", "不可用优惠券（5）"};

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        View view = LayoutInflater.from(this).inflate(R.layout.act_use_discount, null);
        // Binding must run before handleView, which dereferences vp, tabLayout and rl_btn.
        ButterKnife.bind(this, view);

        handleView();
        return view;
    }

    public ArrayList<BaseBean> morderDatas;
    public ArrayList<BaseBean> mserviceDatas;
    public ArrayList<BaseBean> mcancleDatas;

    /**
     * Six entries go into morderDatas: the first is built with 1 and the other five with 2. The
     * other two lists are created empty.
     */
    private void handleView() {
        morderDatas = new ArrayList<>();
        mserviceDatas = new ArrayList<>();
        mcancleDatas = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            if (i == 0) {
                morderDatas.add(new BaseBean(1));
            } else {
                morderDatas.add(new BaseBean(2));
            }
        }

        // The pager gets its adapter before the tab bar is linked to it.
        vp.setAdapter(new MyAdapter());
        tabLayout.setViewPager(vp);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The button is visible only while the first tab is selected.
                rl_btn.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }

    @Override
    public String setActTitle() {
        // Sets the title bar's right-hand text as a side effect before returning the title.
        mTitleView.setRightText("使用说明");

        return "使用优惠券";
    }


    public class MyAdapter extends PagerAdapter {
        /**
         * The constructor is private, so only code inside this activity creates the adapter.
         */
        private MyAdapter() {}

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new holder is built for each page position. Its root view is added to the
            // container and returned as the page key, which isViewFromObject compares by identity
            // and destroyItem removes.
            BaseHolder baseHolder = new UseDiscountHolder(UseDiscountActivity.this, position);
            baseHolder.setData(morderDatas);

            switch (position) {
                case 0:
                    baseHolder.setData(morderDatas);
                    break;
                case 1:
                    baseHolder.setData(morderDatas);
                    break;
            }

            container.addView(baseHolder.getRootView());
            return baseHolder.getRootView();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
