/*
 * Base fragment that shows subclass content inside a LoadingView placed in the id_fl_content frame
 * of a base_title root. initViews inflates that root, and initFragData needs it because it looks
 * up the frame there and puts a fresh LoadingView inside. The LoadingView gets its content view
 * from initSucceedView and its load result from doOnLoadData. onViewCreated starts loading, which
 * does nothing until a LoadingView exists.
 */
package cn.miritra.user.base;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.miritra.user.R;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.view.TitleView;
import cn.miritra.user.view.loading.LoadingView;
import cn.miritra.user.view.loading.PagerState;

public abstract class NoTitleLazyFragMent extends LazyFragment {

    /**
     * Replaced with a new instance on every initFragData call; loadData and removeSucceed work on
     * whichever one is current.
     */
    private LoadingView mLoadingView;// 加载界面

    private boolean isPrepared;

    private View mRootView;

    protected LayoutInflater mInflager;

    protected Context mContext;
    protected TitleView mTitleView;

    @Override
    protected void initFragData() {
        // 加载正式界面 Fragment
        FrameLayout mFlContent = (FrameLayout) mRootView.findViewById(R.id.id_fl_content);
        // Empties the frame so a LoadingView from an earlier pass is not shown twice.
        mFlContent.removeAllViews();
        //如果已经有了,就清空
        if (mLoadingView != null) {
            // 如果已经有父类，删除它的父类关系
            AppUtils.removeParent(mLoadingView);
            // Nulling here means the next block always builds a new LoadingView, so nothing from
            // the old one's state carries over.
            mLoadingView = null;
        }

        if (mLoadingView == null) {
            mLoadingView = new LoadingView(getActivity()) {

                @Override
                protected View getSucceedView() {

                    // When loading succeeds, the LoadingView asks for its content view, and the
                    // subclass supplies it.
                    return NoTitleLazyFragMent.this.initSucceedView();
                }

                @Override
                protected void afterSucceed() {

                }

                @Override
                public PagerState onLoadData() {
                    LG.print("doOnLoadData()==" + NoTitleLazyFragMent.this.doOnLoadData());
                    return NoTitleLazyFragMent.this.doOnLoadData();
                }
            };
        }

        // 帧布局添加子控件
        mFlContent.addView(mLoadingView);
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getActivity() is null when the fragment is not attached, so mContext and mInflager
        // depend on this running while attached.
        mContext = getActivity();
        // 创建一个布局填充器
        mInflager = LayoutInflater.from(mContext);

        // The root is inflated only while no LoadingView exists. Otherwise the earlier root is
        // detached from its old parent so it can be returned again, since a view with a parent
        // cannot be added to another container.
        if (mLoadingView == null) {
            // 创建一个FragmentView
            mRootView = AppUtils.inflate(R.layout.base_title);
        } else {
            AppUtils.removeParent(mRootView);
        }

        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Until initFragData has created a LoadingView, the loadData call below does nothing.
        super.onViewCreated(view, savedInstanceState);
        // 加载完成View界面 后才能加载数据
        loadData();
    }

    /**
     * 开始请求数据
     */
    public void loadData() {
        if (mLoadingView != null) {
            // The requesting state is set before the request, so the loading state is shown while
            // doOnLoadData runs.
            mLoadingView.setPagerState(PagerState.REQEUSTING);// 开始请求
            //需要1 请求数据
            mLoadingView.loadData();// 请求
        }
    }

    public void removeSucceed() {
        // Throws NullPointerException if called before initFragData has created a LoadingView.
        mLoadingView.removeSecceedView();
    }

    /**
     * 第一步：先加载界面，必须实现的方法，加载正式的布局
     */
    protected abstract View initSucceedView();

    /**
     * 第二步： 请求开始，判断加载界面
     */
    public abstract PagerState doOnLoadData();

}
