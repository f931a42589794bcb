/*
 * Shows a list of BaseBean items in a ListView wrapped by a BGARefreshLayout with a pull-down
 * header. initView inflates activity_today_special and binds lv and mRefresh. It then configures
 * the refresh header and makes this holder the layout's delegate. refreshUI installs a new
 * QuickAdapter over the given list using the item_today_special layout. Both refresh callbacks end
 * their state straight away, so pulling down or loading more closes again without changing the
 * list.
 */
package cn.miritra.user.holder.main;

import android.content.Context;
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
import cn.miritra.user.base.BaseHolder;
import cn.miritra.user.utils.AppUtils;

import java.util.List;

public class TodaySpecialHolder extends BaseHolder<List<BaseBean>> implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @Bind(R.id.id_list_view)
    public ListView lv;
    @Bind(R.id.id_refresh)
    public BGARefreshLayout mRefresh;
    private QuickAdapter<BaseBean> mAdapter;
    private BGAMeiTuanRefreshViewHolder mHolder;

    public TodaySpecialHolder(Context context) {
        super(context);
    }

    @Override
    protected View initView(Context context) {
        View view = mInflater.inflate(R.layout.activity_today_special, null);
        ButterKnife.bind(this, view);

        // This call must come after the bind call, because initRefresh dereferences mRefresh.
        initRefresh();

        return view;
    }

    @Override
    protected void refreshUI(List<BaseBean> datas) {

        mAdapter = new QuickAdapter<BaseBean>(mContext, R.layout.item_today_special, datas) {
            @Override
            protected void convert(BaseAdapterHelper helper, BaseBean item) {

            }
        };

        lv.setAdapter(mAdapter);
    }

    private void initRefresh() {
        // The true argument turns on the load-more footer, and one anim resource, looked up by
        // name at runtime, serves both the release-to-refresh and the refreshing states.
        mHolder = new BGAMeiTuanRefreshViewHolder(AppUtils.getContext(), true);
        mHolder.setPullDownImageResource(R.mipmap.anim01);
        mHolder.setChangeToReleaseRefreshAnimResId(AppUtils.getIdentifier("car_loding", "anim"));
        mHolder.setRefreshingAnimResId(AppUtils.getIdentifier("car_loding", "anim"));
        mRefresh.setRefreshViewHolder(mHolder);
        mRefresh.setDelegate(this);

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        mRefresh.endRefreshing();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        mRefresh.endLoadingMore();

        return true;
    }

}
