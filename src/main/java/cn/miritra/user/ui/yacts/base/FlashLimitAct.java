/*
 * Flash-sale screen that fetches the time buckets through FlashSaleModel and shows one
 * FlashSaleFmt page per bucket in a view pager with a matching tab strip. It runs a countdown for
 * the selected bucket. Each bucket's status comes from comparing its times with currentTime, the
 * server response time of the last fetch. When a countdown ends, the list is fetched again in
 * dialog mode and the pager is rebuilt.
 */
package cn.miritra.user.ui.yacts.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.adapter.rcy.FlashSaleAdapter;
import cn.miritra.user.bean.BaseData;
import cn.miritra.user.bean.FlashTitleBean;
import cn.miritra.user.bean.FlashTitleItem;
import cn.miritra.user.ui.fragment.FlashSaleFmt;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.view.HackyViewPager;
import cn.miritra.user.view.countdown.CountdownView;
import cn.miritra.user.view.tablayout.RecyclerTabLayout;

import java.util.List;

/**
 * 限时抢购-父页面
 */
public class FlashLimitAct extends BaseTitleCyActivity implements RecyclerTabLayout.OnTabPageLisenter, CountdownView.OnCountdownEndListener {

    @Bind(R.id.vp)
    HackyViewPager mViewPager;
    @Bind(R.id.recycler_tab_layout)
    RecyclerTabLayout mRecyclerTabLayout;
    @Bind(R.id.m_cdv)
    CountdownView mCv;
    MainFmtAdapter mAdapter;

    @Bind(R.id.tv_type)
    TextView tvType;
    FlashSaleModel model;
    /**
     * False for the first load, so the model switches to the loading frame; set true once a
     * countdown ends, so later reloads use the dialog instead.
     */
    private boolean isShowDia = false;
    private List<FlashTitleItem> titles;
    private int mPosition;
    private Long currentTime;
    /**
     * Increased on every rebuild and folded into getItemId, so fragments from an earlier adapter
     * are not reused.
     */
    private int mAdapterGeneration;

    @Override
    protected void loadData() {
        if (model == null) {
            model = new FlashSaleModel(this);
        }
        model.getFlashSaleTitle(isShowDia);
    }

    @Override
    protected View getSucceedView() {
        View mView = AppUtils.inflate(R.layout.act_flash_sale);
        // Binds the annotated fields to this layout before initLoadData adds it to the success
        // frame.
        ButterKnife.bind(this, mView);

        return mView;
    }

    @Override
    protected boolean isNeedRefresh() {
        return false;
    }

    @Override
    public void onSucceed(String url, BaseData response) {
        // The success frame is shown first; responses for any other URL stop there.
        super.onSucceed(url, response);
        // 获取头数据成功
        if (url.endsWith("/capi/marketing/flashsale/getHeadBucketList.json")) {
            FlashTitleBean titleBean = (FlashTitleBean) response;
            titles = titleBean.data.goodsGroupBuckets;
            currentTime = Long.parseLong(titleBean.head.responseTime);

            // Two blank items go at each end: three buckets from the server give a list of seven,
            // with the real buckets at positions 2 to 4.
            titles.add(0, new FlashTitleItem());
            titles.add(0, new FlashTitleItem());
            titles.add(new FlashTitleItem());
            titles.add(new FlashTitleItem());

            mAdapterGeneration++;
            mAdapter = new MainFmtAdapter(getSupportFragmentManager());
            mViewPager.setAdapter(mAdapter);
            mRecyclerTabLayout.setUpWithAdapter(new FlashSaleAdapter(mViewPager));
            // If several items have isDefaultSelect 1, the last one wins; if none does, mPosition
            // keeps its previous value, which is 0 on the first load.
            for (int i = 0; i < titles.size(); i++) {
                FlashTitleItem flashTitleItem = titles.get(i);
                if (flashTitleItem.isDefaultSelect == 1) {
                    mPosition = i;
                }
            }
            mRecyclerTabLayout.setCurrentItem(mPosition, true);
            mRecyclerTabLayout.setAutoSelectionMode(true);

            mRecyclerTabLayout.addOnPageSelectedLisenter(this);

            mCv.customTimeShow(false, true, true, true, false);

            mCv.setOnCountdownEndListener(this);
            // 显示
            timeLast(titles.get(mPosition));
        }
    }

    @Override
    protected String getActTitle() {
        return "限时抢购";
    }

    public class MainFmtAdapter extends FragmentPagerAdapter {

        public MainFmtAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return FlashSaleFmt.getFmt(titles.get(position).bucketId, getPageTime(position));
        }

        @Override
        public long getItemId(int position) {
            // Example: generation 2 and position 3 give (2 << 32) + 3 = 8589934595.
            // FragmentPagerAdapter tags its fragments by this id, so a new generation makes it
            // create fresh pages instead of attaching old ones.
            return ((long) mAdapterGeneration << 32) + position;
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            FlashTitleItem item = titles.get(position);
            // A startTime of 0 or below gives an empty tab title.
            return item.startTime <= 0 ? "" : StringUtils.getTime(item.startTime, "HH:mm");
        }

        public CharSequence getPageDes(int position) {
            return getPageTime(position);
        }
    }

    @NonNull
    private CharSequence getPageTime(int position) {
        FlashTitleItem item = titles.get(position);
        return item.startTime == 0 && item.endTime == 0 ? "" :
                currentTime <= item.startTime ? "即将开始" :
                        currentTime >= item.endTime ? "已结束" :
                                "进行中";
    }

    /**
     * An item with startTime 0 changes nothing, so the previous text and countdown stay. Example:
     * start 5000 and currentTime 2000 start the countdown at 3000.
     */
    private void timeLast(FlashTitleItem titleItem) {
        // 更新时间
        if (titleItem.startTime != 0) {
            if (currentTime <= titleItem.startTime) {
                // 即将开始
                mCv.setVisibility(View.VISIBLE);
                tvType.setText("距离活动开始还剩");
                long time = titleItem.startTime - currentTime;
                mCv.start(time);
            } else if (currentTime >= titleItem.endTime) {
                // 已结束
                tvType.setText("活动已经结束");
                mCv.setVisibility(View.GONE);
            } else {
                // 进行中
                tvType.setText("距离活动结束还剩");
                mCv.setVisibility(View.VISIBLE);
                long time = titleItem.endTime - currentTime;
                mCv.start(time);
            }
        }
    }

    /**
     * Uses the same currentTime snapshot, so every tab is measured from the last fetch time.
     */
    @Override
    public void onTabPageSelected(int position) {
        // 更新时间
        timeLast(titles.get(position));
    }

    @Override
    public void onEnd(CountdownView cv) {
        // Switches later loads to dialog mode; loadData then brings a new responseTime and
        // rebuilds the pager and tabs.
        isShowDia = true;
        // 结束 加载数据
        loadData();
    }

    /**
     * 设置时间
     *
     * @param time
     */
    public void setTime(Long time) {
        // Only the next status or countdown calculation uses the new value; nothing already on
        // screen is refreshed here.
        currentTime = time;
    }
}
