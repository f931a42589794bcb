/*
 * Shows a product's reviews as a four-tab pager whose tab titles carry the review counts. onAttach
 * takes the product id from the hosting GoodDetailActivity. doOnLoadData fetches the counts and
 * maps the outcome to a PagerState: EMPTY when there is no data, ERROR on a head code other than 1
 * or on any exception, and SUCCEED otherwise. initSucceedView then builds the tabs and a
 * non-swipeable pager, and each page is a GoodsRetrunViewPFragment for its position and the same
 * product id.
 */
package cn.miritra.user.activity.good;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.Fragment;

import cn.miritra.user.R;
import cn.miritra.user.activity.NoTitleFragment;
import cn.miritra.user.adapter.MainFragementStatePagerAdapter;
import cn.miritra.user.bean.PraiseNumsBean;
import cn.miritra.user.protocol.GoodPraiseNumbersPro;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.loading.PagerState;

import com.utils.YesOrNoScrollViewPager;
import com.view.tab.SlidingTabLayout;

/**
 * 评价
 */
public class GoodsRetrunFragment extends NoTitleFragment {

    public GoodDetailActivity mActivity;
    /**
     * Default tab labels, each with its count on a second line, starting at 0. Entries are
     * overwritten in place once the counts load.
     */
    public String[] titles = new String[]{"好评\n0", "中评\n0",
            "好评\n0", "晒图\n0",};
    //标题
    public SlidingTabLayout mSlidingTabLayout;
    //Viewpager
    public YesOrNoScrollViewPager mCtNoScrollViewPager;
    public String goodsId;
    public PraiseNumsBean numsBean;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means this fragment can only be attached to a GoodDetailActivity; any other
        // host throws ClassCastException.
        mActivity = (GoodDetailActivity) context;
        goodsId = mActivity.goodId;
    }

    @Override
    public PagerState doOnLoadData() {
        try {

            // Runs synchronously within doOnLoadData, and the counts are kept in numsBean for
            // initSucceedView.
            numsBean = new GoodPraiseNumbersPro(goodsId).loadData();
            if (numsBean == null || numsBean.data == null) {
                return PagerState.EMPTY;
            }
            // A head code of 1 means success; any other code shows the server's message and yields
            // ERROR. A null head throws and is caught below, which also yields ERROR.
            if (numsBean.head.bcode != 1) {
                TSUtil.show(numsBean.head.bmessage);
                return PagerState.ERROR;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return PagerState.ERROR;
        }
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        View mContentView = View.inflate(mContext, R.layout.main_toptab_noscro_viewpage, null);
        // Any exception while building the tabs is printed and swallowed, so the inflated view is
        // still returned even if the pager was never set up.
        try {
            // 查找一些控件
            mSlidingTabLayout = (SlidingTabLayout) mContentView.findViewById(R.id.tab_layout);
            mSlidingTabLayout.setIndicatorHeight(0);
            mSlidingTabLayout.setTabPadding(1);
            mSlidingTabLayout.setTabSpaceEqual(true);
            mSlidingTabLayout.setTextsize(12f);
            //设置Tab选中文字颜色
            mSlidingTabLayout.setTextSelectColor(Color.parseColor("#d7001d"));
            // 设置Tab非选中文字颜色(999999)
            mSlidingTabLayout.setTextUnselectColor(Color.parseColor("#999999"));
            // 设置Tab分隔线颜色
            mSlidingTabLayout.setUnderlineColor(Color.parseColor("#e6e6e6"));
            mSlidingTabLayout.setUnderlineHeight(0.5f);
            mCtNoScrollViewPager = (YesOrNoScrollViewPager) mContentView.findViewById(R.id.no_toptabview_pager);
            //设置不能滚动
            mCtNoScrollViewPager.setNoScroll(true);
            LG.e("GoodsRetrunViewPFragment================onEventMainThread");
            if (numsBean != null && numsBean.data != null) {
                // Empty counts are shown as 0; for example, an empty positiveCommentCount gives
                // "好评\n0".
                titles[0] = "好评\n" + (StringUtils.isEmpty(numsBean.data.positiveCommentCount) ? 0 : numsBean.data.positiveCommentCount);
                titles[1] = "中评\n" + (StringUtils.isEmpty(numsBean.data.moderateCommentCount) ? 0 : numsBean.data.moderateCommentCount);
                titles[2] = "差评\n" + (StringUtils.isEmpty(numsBean.data.negativeCommentCount) ? 0 : numsBean.data.negativeCommentCount);
                titles[3] = "晒图\n" + (StringUtils.isEmpty(numsBean.data.imageCount) ? 0 : numsBean.data.imageCount);
            }
            mCtNoScrollViewPager.setAdapter(new MainFragementStatePagerAdapter(getChildFragmentManager(), titles) {
                @Override
                public Fragment setFragment(int position) {
                    LG.e("GoodsRetrunViewPFragment================position" + position);
                    // Each page is a new fragment created for its tab position with the host
                    // activity's product id.
                    return GoodsRetrunViewPFragment.getInstance(position, mActivity.goodId);
                }
            });
            mSlidingTabLayout.setViewPager(mCtNoScrollViewPager);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mContentView;
    }

    @Override
    public void initEasyTracker() {
        StringUtils.easyTracker(getActivity(), "商品评价");
    }
}
