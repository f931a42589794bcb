/*
 * Base fragment that puts a subclass's page inside a LoadingView placed in the content frame of
 * the shared base_title layout, adding nothing to the title frame. onCreateView builds the
 * LoadingView or re-attaches the existing one, and that view's hooks pass control to the
 * subclass's doOnLoadData for the result state and to initSucceedView for the content.
 * onViewCreated then calls loadData, which sets the requesting state before asking the LoadingView
 * to load. Subclasses supply the work through the two abstract methods and can search the inflated
 * root with findView.
 */
package cn.miritra.user.ui.fragment;

import android.content.Context;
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

public abstract class NoTitleFragment extends BaseFragment {
    private LoadingView mLoadingView;
    private View mRootView;
    protected LayoutInflater mInflager;
    /**
     * 上下文
     */
    protected Context mContext;
    protected TitleView mTitleView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.mContext = getActivity();
        mInflager = AppUtils.getInflater();
        mRootView = AppUtils.inflate(R.layout.base_title);
        FrameLayout mFlContent = (FrameLayout) mRootView.findViewById(R.id.id_fl_content);
        /****************************** 添加自定义布局 start ////////////加载内容*********************************/
        {
            // Empties the content frame first, so a repeated onCreateView does not stack a second
            // loading view.
            mFlContent.removeAllViews();
            // 设置加载页面
            if (mLoadingView == null) {
                // Created once per fragment instance and kept when the view is recreated; its
                // overrides send the content view and the load result to the subclass.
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
                // A kept LoadingView may still be attached to the previous root's frame, and
                // Android throws if a view that already has a parent is added again, so it is
                // detached first.
                AppUtils.removeParent(mLoadingView);
            }
            mFlContent.addView(mLoadingView);
        }
        /****************************** 添加自定义布局 end  ////////////加载内容*********************************/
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
            // Puts the pager in its requesting state before the load starts;
            // TitleFragment.loadData skips this step.
            mLoadingView.setPagerState(PagerState.REQEUSTING);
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

    /**
     * Must be called after onCreateView, because it searches the root inflated there.
     */
    protected View findView(int id) {
        return mRootView.findViewById(id);
    }
}
