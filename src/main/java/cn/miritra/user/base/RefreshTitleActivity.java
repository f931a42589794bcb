/*
 * Activity base whose success view is activity_refresh_title, with a ListView inside a
 * BGARefreshLayout. initSucceedView binds both, sets up pull-to-refresh with the load-more view
 * shown, and then calls the subclass's initList. The activity registers itself as the refresh
 * delegate, so concrete subclasses provide the refresh and load-more callbacks.
 */
package cn.miritra.user.base;

import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.utils.AppUtils;

public abstract class RefreshTitleActivity extends TitleActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @Bind(R.id.lv)
    protected ListView mLv;
    @Bind(R.id.id_refresh)
    protected BGARefreshLayout mRefresh;
    private BGAMeiTuanRefreshViewHolder mHolder;

    @Override
    public View initSucceedView() {
        //需要2 绑定localView控件
        View view = AppUtils.inflate(R.layout.activity_refresh_title);// 需要1
        // Binding comes first because initreFresh dereferences mRefresh and initList expects mLv
        // to be set.
        ButterKnife.bind(this, view);
        initreFresh();
        initList();
        return view; // 需要3
    }

    /**
     * 初始化
     */
    private void initreFresh() {
        // 初始化下拉刷新
        mHolder = new BGAMeiTuanRefreshViewHolder(AppUtils
                .getContext(), true);
        mHolder.setPullDownImageResource(R.mipmap.anim01);// 下拉刷新的图片
        // Looked up by name at runtime; both the release prompt and the refreshing state play this
        // animation.
        mHolder.setChangeToReleaseRefreshAnimResId(AppUtils.getIdentifier("car_loding", "anim"));
        mHolder.setRefreshingAnimResId(AppUtils.getIdentifier("car_loding", "anim"));

        // The holder gets its images and animations before it is attached; the load-more text and
        // colour follow on the same holder.
        mRefresh.setRefreshViewHolder(mHolder);
        //设置代理
        mRefresh.setDelegate(this);
        // 设置上拉加载的view
        mRefresh.setIsShowLoadingMoreView(true);
        // 加载更多的文字
        mHolder.setLoadingMoreText("正在加载，请稍后");
        mHolder.setLoadMoreBackgroundColorRes(R.color.color_red);// 背景色
    }

    /**
     * Runs after the views are bound and refresh is set up.
     */
    protected abstract void initList();
}
