/*
 * Shows the user's saved items as two swipeable pages, goods and articles, with a tab strip above
 * them. Loading reports success at once, so initSucceedView inflates the layout, binds the views
 * and then builds the pager. The adapter takes its pages from datas and its count and labels from
 * titles, so the two must keep the same order and length.
 */
package cn.miritra.user.activity.me;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.base.BaseFragment;
import cn.miritra.user.view.loading.PagerState;

import com.view.tab.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Description  我的收藏
 */
public class MyCollection extends TitleActivity {

    @Bind(R.id.tab_indicator)
    public SlidingTabLayout tabLayout;
    @Bind(R.id.vp)
    public ViewPager vp;
    public String[] titles = {"商品", "文章"};

    public List<BaseFragment> datas = new ArrayList<>();

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        View view = View.inflate(this, R.layout.activity_my_collection, null);
        // Binding must come first: handleView uses vp and tabLayout, which stay null until this
        // call fills them.
        ButterKnife.bind(this, view);
        handleView();
        return view;
    }

    private void handleView() {
        datas.add(CollectionGoodFmt.newInstance());
        datas.add(CollectionArticleFmt.newInstance());

        CollectionAdapter adapter = new CollectionAdapter(getSupportFragmentManager());
        vp.setAdapter(adapter);

        tabLayout.setViewPager(vp);
    }

    @Override
    public String setActTitle() {
        return "我的收藏";
    }

    public class CollectionAdapter extends FragmentPagerAdapter {
        public CollectionAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance kept in datas; index 0 is the goods page and index 1 the
            // article page, matching titles.
            return datas.get(position);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
