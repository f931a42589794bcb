/*
 * Shows the gift list as a grid view inside a BGARefreshLayout that supports both pull-to-refresh
 * and load-more. initView binds the views and then calls initRefresh. refreshUI sets an adapter
 * over the entries in temps, and each cell opens GiftDetailActivity when tapped. Both refresh
 * callbacks wait two seconds on a pool thread, then post back to append temps to the adapter and
 * end the refresh state.
 */
package cn.miritra.user.holder.gift;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.base.BaseHolder;
import cn.miritra.user.utils.ThreadManager;
import cn.miritra.user.ui.yacts.gift.GiftDetailActivity;
import cn.miritra.user.utils.AppUtils;

import java.util.Arrays;
import java.util.List;

public class GiftHolder extends BaseHolder<List<String>> implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @Bind(R.id.gv)
    public GridView gv;
    @Bind(R.id.id_refresh)
    public BGARefreshLayout mRefresh;
    QuickAdapter<String> mAdapter;
    /**
     * Placeholder entries used both for the first cells and for every batch added by a refresh or
     * a load-more.
     */
    String[] temps = new String[]{"a", "b", "c"};
    private BGAMeiTuanRefreshViewHolder mHolder;

    public GiftHolder(Context context) {
        super(context);
    }

    @Override
    public View initView(Context context) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_gift_list, null);
        ButterKnife.bind(this, view);
        // initRefresh must run after ButterKnife.bind, because it calls setRefreshViewHolder and
        // setDelegate on mRefresh, which stays null until bound.
        initRefresh();
        return view;

    }


    @Override
    public void refreshUI(List<String> data) {
        // Each refreshUI call builds a new adapter over temps, so cells added by earlier refreshes
        // are replaced, and the refresh callbacks need this adapter to exist before they run.
        mAdapter = new QuickAdapter<String>(mContext, R.layout.item_gift, Arrays.asList(temps)) {

            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                helper.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent =new Intent(GiftHolder.this.mContext,GiftDetailActivity.class);
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an
                        // Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        GiftHolder.this.mContext.startActivity(intent);
                    }
                });
            }
        };
        gv.setAdapter(mAdapter);
    }


    private void initRefresh() {
        mHolder = new BGAMeiTuanRefreshViewHolder(AppUtils.getContext(), true);
        // 设置下拉刷新和上拉加载更多的风格
        mHolder.setPullDownImageResource(R.mipmap.anim01);
        //设置正在刷新动画
        mHolder.setChangeToReleaseRefreshAnimResId(AppUtils.getIdentifier("car_loding", "anim"));
        mHolder.setRefreshingAnimResId(AppUtils.getIdentifier("car_loding", "anim"));
        //设置刷新视图
        mRefresh.setRefreshViewHolder(mHolder);
        //设置刷新监听
        mRefresh.setDelegate(this);
        //设置上拉加载更多文字和背景颜色
        mHolder.setLoadingMoreText("正在加载，请稍后");
        mHolder.setLoadMoreBackgroundColorRes(R.color.color_red);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        ThreadManager.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                // The two-second sleep runs on a pool thread so the UI thread is not blocked. The
                // adapter and layout changes are posted through AppUtils.getHandler, because views
                // must be changed on the thread that owns them.
                SystemClock.sleep(2000);
                AppUtils.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // Appends three more entries, so a grid of 3 cells grows to 6 after the
                        // first refresh and to 9 after the second.
                        mAdapter.addAll(Arrays.asList(temps));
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
                SystemClock.sleep(2000);
                AppUtils.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.addAll(Arrays.asList(temps));
                        mRefresh.endLoadingMore();
                    }
                });
            }
        });
        // Returning true tells BGARefreshLayout that loading has started, so it keeps its loading
        // footer until the posted endLoadingMore call.
        return true;
    }
}
