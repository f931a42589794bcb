/*
 * Coupon screen with two tabs, available and unavailable, shown as ViewPager pages under a
 * SlidingTabLayout. handleView fills morderDatas, sets MyAdapter on the pager and then links the
 * tab strip to it. Selecting a tab shows rl_btn on the first tab only. Each page is a
 * UseDiscountHolder built for its position.
 */
package cn.miritra.user.ui.yacts;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseBean;
import cn.miritra.user.holder.good.UseDiscountHolder;
import cn.miritra.user.ui.activity.TilteActivity;
import cn.miritra.user.view.RippleView;
import cn.miritra.user.view.loading.PagerState;
import cn.miritra.user.view.tab.OnTabSelectListener;
import cn.miritra.user.view.tab.SlidingTabLayout;

import java.util.ArrayList;

/**
 * 使用优惠券
 */
public class UseDiscountActivity extends TilteActivity {

    /**
     * The array length sets the page count. The numbers inside the titles are fixed text, not
     * counted from the lists.
     */
    private String[] titles = new String[]{"可用优惠券（2）", "不可用优惠券（5）",};
    private ArrayList<BaseBean> morderDatas;
    private ArrayList<BaseBean> mserviceDatas;
    private ArrayList<BaseBean> mcancleDatas;
    @Bind(R.id.tab_indicator)
    public SlidingTabLayout tabLayout;
    @Bind(R.id.vp)
    public ViewPager vp;
    @Bind(R.id.rl_btn)
    public RippleView rl_btn;

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {
        View rootv = LayoutInflater.from(this).inflate(R.layout.act_use_discount, null);
        ButterKnife.bind(this, rootv);
        handleView();
        return rootv;
    }

    private void handleView() {
        morderDatas = new ArrayList<>();
        mserviceDatas = new ArrayList<>();
        mcancleDatas = new ArrayList<>();
        // Six entries: index 0 gets BaseBean(1), and indices 1 to 5 get BaseBean(2).
        for (int i = 0; i < 6; i++) {
            if (i == 0) {
                morderDatas.add(new BaseBean(1));
            } else {
                morderDatas.add(new BaseBean(2));
            }
        }
        // MyAdapter also supplies the tab titles through getPageTitle.
        vp.setAdapter(new MyAdapter());
        tabLayout.setViewPager(vp);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                rl_btn.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @Override
    protected String setActTitle() {
        // Only the right-hand text is set here; no click handler is attached to it.
        mTitleView.setRightText("使用说明");
        return "使用优惠券";
    }

    private class MyAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Both positions end up with morderDatas; the position only goes into the holder's
            // constructor.
            UseDiscountHolder holder = new UseDiscountHolder(UseDiscountActivity.this, position);
            holder.setData(morderDatas);
            switch (position) {
                case 0:
                    holder.setData(morderDatas);
                    break;
                case 1:

                    holder.setData(morderDatas);
                    break;
            }
            // The holder's root view is both added to the container and returned as the page key.
            // That is why isViewFromObject compares by identity and destroyItem casts the key back
            // to a View.
            container.addView(holder.getRootView());
            return holder.getRootView();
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
