/*
 * Order list for the one-yuan purchase flow. initSucceedView inflates the layout, binds views,
 * sets up pull-to-refresh and fills the list with six placeholder rows. Each row's status label
 * comes from its position, and tapping a row opens OneBuyOrdersActivity with that position as the
 * order type. The activity is the refresh delegate, and both refresh and load-more just end, after
 * a delay or at once, without changing the list.
 */
package cn.miritra.user.ui.yacts.onebuy;

import android.content.Intent;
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

import java.util.Arrays;

/**
 * 一元购  订单列表，点击条目时把位置作为订单类型传给订单页
 */
public class OneBuyMyActivity extends TitleActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Status labels are indexed by row position modulo 6. The array must keep six entries, or the
     * lookup in convert goes out of range.
     */
    private String[] states = new String[]{"未抢中", "待揭晓", "待发货", "已发货", "已收货", "已取消"};


    @Bind(R.id.id_refresh)
    public BGARefreshLayout mRefresh;
    @Bind(R.id.lv)
    public ListView lv;

    private BGAMeiTuanRefreshViewHolder mHolder;

    @Override
    public PagerState doOnLoadData() {

        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        View view = mInflater.inflate(R.layout.activity_one_buy_my, null);
        ButterKnife.bind(this, view);
        // initRefresh must run after binding, because it configures mRefresh, which stays null
        // until ButterKnife.bind fills it.
        initRefresh();
        handleView();
        return view;
    }

    private void handleView() {
        BaseBean[] temps = new BaseBean[]{new BaseBean(), new BaseBean(), new BaseBean(), new BaseBean(), new BaseBean(), new BaseBean()
        };
        QuickAdapter<BaseBean> mAdapter = new QuickAdapter<BaseBean>(this, R.layout.item_one_buy_my, Arrays.asList(temps)) {

            @Override
            protected void convert(final BaseAdapterHelper helper, BaseBean item) {
                // The extra icon shows only when position mod 6 is 4. For example, it shows on row
                // 4, and on row 10 if the list grew.
                helper.setVisible(R.id.iv_comm, (helper.getPosition() % 6) == 4);
                helper.setText(R.id.tv_state, states[(helper.getPosition() % 6)]);
                // The listener is set again on every convert, so a recycled row view always
                // reports its current position. For example, tapping row 3 sends order_type 3.
                helper.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(OneBuyMyActivity.this,
                                OneBuyOrdersActivity.class).putExtra("order_type", helper.getPosition()));
                    }
                });
            }
        };
        lv.setAdapter(mAdapter);
    }

    private void initRefresh() {
        // The release-to-refresh step and the refreshing step both use the same animation
        // resource, looked up by name.
        mHolder = new BGAMeiTuanRefreshViewHolder(AppUtils.getContext(), true);
        mHolder.setPullDownImageResource(R.mipmap.anim01);
        //下拉加载放弃松开刷新
        mHolder.setChangeToReleaseRefreshAnimResId(AppUtils.getIdentifier("car_loding", "anim"));
        //刷新时动画
        mHolder.setRefreshingAnimResId(AppUtils.getIdentifier("car_loding", "anim"));
        //设置下拉刷新控件
        mRefresh.setRefreshViewHolder(mHolder);
        //设置监听
        mRefresh.setDelegate(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Sleeps two seconds on a pool thread so the UI thread is not blocked. It then posts
        // endRefreshing through AppUtils' handler, because views must be updated on the thread
        // that created them.
        ThreadManager.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(2000L);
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
        // Returning true tells the layout that loading more has begun. The posted endLoadingMore
        // then stops it on the UI thread without adding any data.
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
        return true;
    }

    @Override
    public String setActTitle() {
        mTitleView.sestTitleBgColor(R.color.white);
        mTitleView.setTitleColor(R.color.c33);
        mTitleView.setLeft01ImageResource(R.mipmap.liwuhezi_orderdetails_back_2x);
        return "一元购车";
    }
}
