/*
 * Shows a pull-to-refresh list of seven local rows. The first row shows the current-round title
 * and a waiting message, and the rest show a details block and a fixed reveal time.
 * initSucceedView binds the views, sets up the refresh header, then fills the list. Refresh and
 * load-more run on a pool thread and post their end calls to the main handler, so pulling only
 * plays the animation.
 */
package cn.miritra.user.ui.yacts.onebuy;

import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.BaseBean;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.utils.ThreadManager;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.view.loading.PagerState;

import java.util.ArrayList;

/**
 * Description：所有时间
 */
public class OneBuyAllTimes extends TitleActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private BGAMeiTuanRefreshViewHolder mHolder;
    @Bind(R.id.id_refresh)
    public BGARefreshLayout mRefresh;
    @Bind(R.id.lv)
    public ListView lv;

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        View view = mInflater.inflate(R.layout.activity_one_buy_all_times, null);
        ButterKnife.bind(this, view);
        initRefresh();
        handleView();

        return view;
    }

    @Override
    public String setActTitle() {
        mTitleView.sestTitleBgColor(R.color.white);
        mTitleView.setRight01ImageResource(R.mipmap.oneyuancar_share2x);
        mTitleView.setTitleColor(R.color.c33);
        mTitleView.setLeft01ImageResource(R.mipmap.liwuhezi_orderdetails_back_2x);
        return "一元购";
    }

    private void handleView() {
        ArrayList<BaseBean> datas = new ArrayList<>();
        // Builds seven beans typed 1, 1, 1, 2, 2, 2, 2, but convert ignores the type and lays rows
        // out by position alone.
        for (int i = 0; i < 7; i++) {
            if (i < 3) {
                datas.add(new BaseBean(1));
            } else {
                datas.add(new BaseBean(2));
            }
        }
        QuickAdapter<BaseBean> mAdapter = new QuickAdapter<BaseBean>(this, R.layout.one_buy_item_lucky, datas) {
            @Override
            protected void convert(BaseAdapterHelper helper, final BaseBean item) {
                // Position 0 shows the title, hides the details block and shows the waiting text;
                // every other position does the reverse and shows the reveal time. Both
                // visibilities are set on every call, so a recycled row never keeps the other
                // layout.
                int position = helper.getPosition();
                helper.setVisible(R.id.iv_next_title, position == 0); // 当前期数标题
                helper.setVisible(R.id.rl_detail, position != 0);// 中奖详情
                helper.setText(R.id.tv_time, position == 0 ? "揭晓中，请耐心等待..." : "揭晓时间：2016-05-18 16:42:20");

            }
        };

        lv.setAdapter(mAdapter);

    }

    private void initRefresh() {
        // The true argument turns on the load-more footer, and the "car_loding" animation is
        // looked up by name for both the release and the refreshing states.
        mHolder = new BGAMeiTuanRefreshViewHolder(AppUtils.getContext(), true);
        mHolder.setPullDownImageResource(R.mipmap.anim01);
        mHolder.setChangeToReleaseRefreshAnimResId(AppUtils.getIdentifier("car_loding", "anim"));
        mHolder.setRefreshingAnimResId(AppUtils.getIdentifier("car_loding", "anim"));
        mRefresh.setRefreshViewHolder(mHolder);
        mRefresh.setDelegate(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        ThreadManager.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                // Sleeping on a pool thread holds the refresh indicator for 2 seconds without
                // blocking the UI, and the view call is posted back to the main thread.
                SystemClock.sleep(2000);
                AppUtils.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        mRefresh.endRefreshing();
                    }
                });
            }
        });
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        ThreadManager.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                AppUtils.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        mRefresh.endLoadingMore();
                    }
                });
            }
        });
        // Returning true lets the layout show its loading-more state, which the posted
        // endLoadingMore ends almost at once.
        return true;
    }
}
