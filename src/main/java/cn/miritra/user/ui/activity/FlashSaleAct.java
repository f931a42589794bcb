/*
 * Runs the timed flash sale screen. doOnLoadData fetches the time slots through FlashTitlePro,
 * keeps the server response time as the current time and pads the list with two blank slots at
 * each end. setViewDatas gives the pager one FlashSaleFmt per slot, links the recycler tab strip
 * through FlashSaleAdapter, selects the slot marked as default and starts its countdown. Choosing
 * a tab reruns the countdown for that slot. When a countdown ends, the screen is removed and
 * loaded again. The load step, the adapter and the countdown logic all share titles and
 * currentTime.
 */
package cn.miritra.user.ui.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.adapter.rcy.FlashSaleAdapter;
import cn.miritra.user.bean.FlashTitleBean;
import cn.miritra.user.bean.FlashTitleItem;
import cn.miritra.user.protocol.FlashTitlePro;
import cn.miritra.user.ui.fragment.FlashSaleFmt;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.HackyViewPager;
import cn.miritra.user.view.countdown.CountdownView;
import cn.miritra.user.view.loading.PagerState;
import cn.miritra.user.view.tablayout.RecyclerTabLayout;

import java.util.List;

public class FlashSaleAct extends TilteActivity implements RecyclerTabLayout.OnTabPageLisenter, CountdownView.OnCountdownEndListener {
    @Bind(R.id.recycler_tab_layout)
    RecyclerTabLayout mRecyclerTabLayout;
    @Bind(R.id.vp)
    HackyViewPager mViewPager;
    @Bind(R.id.m_cdv)
    CountdownView mCv;
    @Bind(R.id.tv_type)
    TextView tvType;
    /**
     * Slot list that includes the four padding items. Pager and tab positions index into it
     * directly.
     */
    private List<FlashTitleItem> titles;
    private int mPosition;
    MainFmtAdapter mAdapter;
    /**
     * Reference time for every start and end comparison. Only this load step and setTime change
     * it, and it is not advanced while the screen is open.
     */
    private Long currentTime;

    @Override
    public PagerState doOnLoadData() {

        try {
            FlashTitlePro titlePro = new FlashTitlePro();
            FlashTitleBean titleBean = titlePro.loadData();
            // Only a bcode of 1 with non-null data counts as success. Any other response shows the
            // server message and yields EMPTY.
            if (titleBean.head.bcode == 1 && titleBean.data != null) {
                titles = titleBean.data.goodsGroupBuckets;
                if (titles == null || titles.size() == 0) {
                    return PagerState.EMPTY;
                }
                // A non-numeric responseTime throws here, and the catch below turns that into
                // ERROR.
                currentTime = Long.parseLong(titleBean.head.responseTime);//当前服务器时间
                //加两个空格
                titles.add(0, new FlashTitleItem());
                titles.add(0, new FlashTitleItem());
                titles.add(new FlashTitleItem());
                titles.add(new FlashTitleItem());
                return PagerState.SUCCEED;
            } else {
                TSUtil.show(titleBean.head.bmessage);
                return PagerState.EMPTY;
            }

        } catch (Exception e) {
            e.printStackTrace();
            TSUtil.show();
            return PagerState.ERROR;
        }
    }

    @Override
    protected View initSucceedView() {
        View mView = AppUtils.inflate(R.layout.act_flash_sale);
        ButterKnife.bind(this, mView);
        setViewDatas();
        return mView;
    }

    private void setViewDatas() {

        mAdapter = new MainFmtAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mRecyclerTabLayout.setUpWithAdapter(new FlashSaleAdapter(mViewPager));

        //设置默认选中第几个页面
        for (int i = 0; i < titles.size(); i++) {
            // The loop keeps the last slot flagged 1. If no slot is flagged, mPosition stays 0,
            // which is a padding slot.
            if (titles.get(i).isDefaultSelect == 1) {
                mPosition = i;
            }
        }
        mRecyclerTabLayout.setCurrentItem(mPosition, true);

        // 设置自动选中
        mRecyclerTabLayout.setAutoSelectionMode(true);
        mRecyclerTabLayout.addOnPageSelectedLisenter(this);

        //倒计时
        mCv.customTimeShow(false, true, true, true, false);
        mCv.setOnCountdownEndListener(this);
        timeLast(titles.get(mPosition));
    }

    /**
     * 计算剩余时间
     */

    private void timeLast(FlashTitleItem titleItem) {

        // With a startTime of 0 nothing is updated, so the countdown and label keep whatever the
        // previous slot set.
        if (titleItem.startTime != 0) {
            //需要倒计时
            if (currentTime <= titleItem.startTime) {
                mCv.setVisibility(View.VISIBLE);
                tvType.setText("距离活动开始还剩");
                long time = titleItem.startTime - currentTime;
                mCv.start(time);
            } else if (currentTime >= titleItem.endTime) {
                tvType.setText("活动已经结束");
                mCv.setVisibility(View.GONE);
            } else {
                tvType.setText("距离活动结束还剩");
                mCv.setVisibility(View.VISIBLE);
                long time = titleItem.endTime - currentTime;
                mCv.start(time);
            }
        }
    }

    @Override
    public void onTabPageSelected(int position) {
        timeLast(titles.get(position));
    }

    @Override
    public void onEnd(CountdownView cv) {
        mViewPager.getCurrentItem();
        // removeSucceed and loadData are called in that order to rebuild the screen once a
        // countdown finishes.
        removeSucceed();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    public class MainFmtAdapter extends FragmentPagerAdapter {


        public MainFmtAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int position) {

            // Padding slots also get a page, built from their own bucketId.
            return FlashSaleFmt.getFmt(titles.get(position).bucketId, "");
        }


        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            FlashTitleItem item = titles.get(position);
            //如果时间是端点，就设置什么都没有
            if (item.startTime <= 0) {
                return "";
            }
            return StringUtils.getTime(item.startTime, "HH:mm");
        }

        public CharSequence getPageDes(int position) {
            FlashTitleItem flashTitleItem = titles.get(position);
            if (flashTitleItem.startTime == 0 && flashTitleItem.endTime == 0) {
                return "";
            }
            // Uses the same boundaries as timeLast: a current time equal to startTime reads 即将开始,
            // and one equal to endTime reads 已结束.
            return currentTime <= flashTitleItem.startTime ? "即将开始" : currentTime >= flashTitleItem.endTime ? "已结束" : "进行中";
        }
    }

    @Override
    protected String setActTitle() {
        // Supplying the title also hides the title bar's line.
        mTitleView.setLineVisiable(false);
        return "限时抢购";
    }

    /**
     * Later timeLast and getPageDes calls compare against the new value, but a countdown already
     * running is not restarted.
     */
    public void setTime(Long time) {
        this.currentTime = time;
    }
}
