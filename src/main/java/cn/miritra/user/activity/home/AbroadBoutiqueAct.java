/*
 * Shows goods categories as tabs over a pager. The title activity reports success at once and
 * inflates its layout. afterSucceedView then wraps the parent view in a LoadingAndRetryManager and
 * requests the categories for targetGlobalId through ajson. netRequestSuccessed either shows the
 * empty state or stores the category list and binds an AbroadAdapter to the ViewPager and tab
 * layout. Each page is an AbroadBoutiqueFmt built from one category's goodsCatId and the same
 * targetGlobalId. A failure shows the retry view, whose button repeats the request once the
 * network is connected.
 */
package cn.miritra.user.activity.home;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.bean.CatBean;
import cn.miritra.user.bean.GoodsCatListBean;
import cn.miritra.user.utils.PhoneUtils;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.loading.LoadingAndRetryManager;
import cn.miritra.user.view.loading.OnLoadingAndRetryListener;
import cn.miritra.user.view.loading.PagerState;

import com.view.tab.SlidingTabLayout;

import java.util.List;

public class AbroadBoutiqueAct extends TitleActivity {
    /**
     * Backs AbroadAdapter and is assigned only when a non-empty response arrives, so the adapter
     * treats null as zero pages.
     */
    public List<GoodsCatListBean> goodsCatList;
    public SlidingTabLayout mTabLayout;
    public ViewPager mViewPager;
    public LoadingAndRetryManager retryManager;
    public View parentView;
    /**
     * Used both for the category request and for every page fragment, so a change here changes
     * which categories and goods are requested.
     */
    public String targetGlobalId = "6";

    @Override
    public String setActTitle() {
        return "海外精品";
    }

    @Override
    public PagerState doOnLoadData() {
        // Reports success straight away so the layout gets inflated; the real loading, empty and
        // retry states are handled afterwards by retryManager.
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        return UIUtils.inflate(R.layout.act_abroad_boutique);
    }

    @Override
    public void afterSucceedView() {
        mTabLayout = (SlidingTabLayout) findViewById(R.id.m_tab_layout);
        mViewPager = (ViewPager) findViewById(R.id.m_view_pager);
        parentView = findViewById(R.id.ll_parent);
        // The retry button does nothing while offline, so the retry view stays up until a
        // connection exists.
        retryManager = LoadingAndRetryManager.generate(parentView, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
                retryView.findViewById(R.id.id_btn_retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!PhoneUtils.isNetworkConnected(mContext)) {
                            return;
                        }
                        retryManager.showLoading();
                        if (ajson != null) {
                            ajson.getRelationCats(targetGlobalId);
                        }
                    }
                });
            }
        });

        // Loading is shown first; when offline it is replaced by the retry view instead of being
        // left spinning.
        retryManager.showLoading();
        if (!PhoneUtils.isNetworkConnected(this)) {
            retryManager.showRetry();
            return;
        }
        ajson.getRelationCats(targetGlobalId);
    }

    @Override
    public void netRequestFialed() {
        retryManager.showRetry();
    }

    @Override
    public void netRequestSuccessed(String requestTag, Object responseData) {
        // Responses of any other type are ignored, and the current loading state stays as it is.
        if (responseData instanceof CatBean) {
            CatBean catBean = (CatBean) responseData;
            List<GoodsCatListBean> goodsCatList = catBean.data.goodsCatList;
            if (goodsCatList == null || goodsCatList.size() == 0) {
                retryManager.showEmpty();
            } else {
                retryManager.showContent();
                // Must be set before the adapter is attached, because the ViewPager calls getCount
                // and getItem, which read this field, as soon as it gets the adapter.
                this.goodsCatList = catBean.data.goodsCatList;
                mViewPager.setAdapter(new AbroadAdapter(getSupportFragmentManager()));
                mTabLayout.setViewPager(mViewPager);
            }
        }
    }

    public class AbroadAdapter extends FragmentPagerAdapter {
        public AbroadAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position indexes goodsCatList directly; getCount keeps it within the list size.
            return AbroadBoutiqueFmt.getInstance(goodsCatList.get(position).goodsCatId, targetGlobalId);
        }

        @Override
        public int getCount() {
            return goodsCatList == null ? 0 : goodsCatList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return goodsCatList.get(position).goodsCatName;
        }
    }
}
