/*
 * Base fragment that puts a TitleView in the title frame and a LoadingView in the content frame of
 * the base_title layout, giving subclasses a title bar over a page driven by a PagerState result.
 * onCreateView creates both views once and re-attaches them when the view is rebuilt.
 * onViewCreated then calls loadData, and the LoadingView's hooks call the subclass's doOnLoadData
 * for the state and initSucceedView for the content. mLoadingView is public, so code outside the
 * fragment can reach the page's loading view.
 */
package cn.miritra.user.ui.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.miritra.user.R;
import cn.miritra.user.base.BaseFragment;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.view.TitleView;
import cn.miritra.user.view.loading.LoadingView;
import cn.miritra.user.view.loading.PagerState;

public abstract class TitleFragment extends BaseFragment {

    public LoadingView mLoadingView;
    private LayoutInflater mInflater;
    private View mRootView;
    protected TitleView mTitleView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = AppUtils.inflate(R.layout.base_title);
        mInflater = AppUtils.getInflater();
        FrameLayout mFlTitle = (FrameLayout) mRootView.findViewById(R.id.id_fl_title);
        FrameLayout mFlContent = (FrameLayout) mRootView.findViewById(R.id.id_fl_content);
        /****************************** 添加自定义布局 start ////////////加载内容*********************************/
        {
            // Both frames are emptied before views are added again, so recreating the view does
            // not leave duplicate children.
            mFlTitle.removeAllViews();
            mFlContent.removeAllViews();
            // 设置加载页面
            if (mLoadingView == null) {
                // Kept across view recreation; its overrides route the content view and the load
                // result to the subclass.
                mLoadingView = new LoadingView(getActivity()) {

                    @Override
                    protected View getSucceedView() {
                        return initSucceedView();
                    }

                    @Override
                    protected void afterSucceed() {

                    }

                    @Override
                    public PagerState onLoadData() {
                        return doOnLoadData();
                    }
                };
            } else {
                AppUtils.removeParent(mLoadingView);
            }

            // The title view is also created only once, so settings a subclass makes on it survive
            // a rebuilt view. A kept instance is first detached from its old frame because a view
            // can have only one parent.
            if (mTitleView == null) {
                mTitleView = new TitleView(getActivity());
            } else {
                AppUtils.removeParent(mTitleView);
            }
            mFlTitle.addView(mTitleView);
            mFlContent.addView(mLoadingView);
        }
        /****************************** 添加自定义布局 end  ////////////加载内容*********************************/

        if (mRootView != null) {
            // Detaches the root in case it is already attached, since the framework attaches the
            // returned view itself.
            AppUtils.removeParent(mRootView);
        }

        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadData();
    }

    /**
     * 加载数据
     */
    public void loadData() {
        if (mLoadingView != null) {
            // No requesting state is set here before loading, unlike NoTitleFragment.loadData.
            mLoadingView.loadData();
        }
    }

    /**
     * 请求完成
     * 移除视图
     */
    public void removeSucceed() {
        mLoadingView.removeSecceedView();
    }

    /**
     * 执行加载数据, 结果 数据加载成功/三种状态, 有可能加载的是一个数据
     */
    public abstract PagerState doOnLoadData();

    protected abstract View initSucceedView();

}
