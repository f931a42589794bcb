/*
 * Fragment base whose success view, item_refresh, holds a RecyclerView and a BGARefreshLayout.
 * initSucceedView binds them, sets up pull-to-refresh, and calls the subclass's initList. Unlike
 * the activity bases, it hides the load-more view. The fragment itself is the refresh delegate, so
 * subclasses implement the BGARefreshLayoutDelegate callbacks.
 */
package cn.miritra.user.base;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.miritra.user.R;
import cn.miritra.user.activity.NoTitleFragment;
import cn.miritra.user.utils.AppUtils;

/**
 * 刷新的基类
 */
public abstract class RefreshNoTiltleFragment extends NoTitleFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @Bind(R.id.id_list_view)
    public RecyclerView mLv;
    @Bind(R.id.id_refresh)
    public BGARefreshLayout mRefresh;

    private BGAMeiTuanRefreshViewHolder mHolder;

    @Override
    public View initSucceedView() {
        //需要2 绑定localView控件
        View view = AppUtils.inflate(R.layout.item_refresh);// 需要1
        // Fills mLv and mRefresh; this must happen before initreFresh uses mRefresh and before
        // initList.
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
        // The animation is found by resource name at runtime and used for both the release prompt
        // and the refreshing state.
        mHolder.setChangeToReleaseRefreshAnimResId(AppUtils.getIdentifier("car_loding", "anim"));
        mHolder.setRefreshingAnimResId(AppUtils.getIdentifier("car_loding", "anim"));

        // With the load-more view hidden just below, the load-more text and colour set on the
        // holder are not shown unless a subclass turns it back on.
        mRefresh.setRefreshViewHolder(mHolder);
        //设置代理
        mRefresh.setDelegate(this);
        // 设置上拉加载的view
        mRefresh.setIsShowLoadingMoreView(false);
        // 加载更多的文字
        mHolder.setLoadingMoreText("正在加载，请稍后");
        mHolder.setLoadMoreBackgroundColorRes(R.color.color_red);// 背景色
    }

    /**
     * Runs after binding and refresh setup, so mLv and mRefresh are ready for use.
     */
    protected abstract void initList();
}
