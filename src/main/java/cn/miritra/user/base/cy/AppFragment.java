/*
 * Fragment base that, on the first view setup, wraps a target view in a LoadingAndRetryManager and
 * then passes the root view to the subclass's own initView. The manager's listener wires retry
 * buttons, keeps the error view's message text view and hands the empty-state layout and clicks to
 * hooks that subclasses can override. Every retry button wired here calls onRetryClick, which
 * calls initNet by default.
 */
package cn.miritra.user.base.cy;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.view.loading.LoadingAndRetryManager;
import cn.miritra.user.view.loading.OnLoadingAndRetryListener;
import cn.miritra.utils.DensityUtils;

public abstract class AppFragment extends BaseFragment {
    /**
     * 50dp converted to pixels once, when the class loads. The field is static and not final, so
     * any code can reassign it.
     */
    public static int REFRESH_SIZE = DensityUtils.dp2px(50.0F);
    public TextView mTvLoadingMsg;
    public LoadingAndRetryManager mLoadingLayout;

    /**
     * A non-null manager serves as the "already initialised" flag. A second call therefore skips
     * both the manager setup and the subclass initView.
     */
    @Override
    public final void initView(Bundle savedInstanceState) {
        // 只初始化一次
        if (mLoadingLayout != null) return;
        loadingAdapter();
        initView(mRootView, savedInstanceState);
    }

    private void loadingAdapter() {
        // The view from getTargetView goes to generate together with this listener. showContent is
        // called right after, so the real content is what shows first.
        mLoadingLayout = LoadingAndRetryManager.generate(getTargetView(), new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
                setViewClick(retryView);
            }

            @Override
            public void setDataErrorEvent(View dataErrorView) {
                if (dataErrorView != null) {
                    // mTvLoadingMsg only changes when an error view is passed. With a null view,
                    // any earlier reference stays.
                    mTvLoadingMsg = dataErrorView.findViewById(R.id.m_tv_name);
                }
                setViewClick(dataErrorView);
            }

            @Override
            public int generateEmptyLayoutId() {
                // -1 means "no override". Returning a real layout id from getEmptyLayoutId
                // replaces the listener's default empty layout.
                int layoutId = getEmptyLayoutId();
                if (layoutId != -1) {
                    return layoutId;
                }
                return super.generateEmptyLayoutId();
            }

            @Override
            public void setEmptyEvent(View emptyView) {
                setEmptyEventClick(emptyView);
            }
        });
        mLoadingLayout.showContent();
    }

    public void setEmptyEventClick(View view) {
    }

    public int getEmptyLayoutId() {
        return -1;
    }

    public void onRetryClick() {
        initNet();
    }

    /**
     * Does nothing when the view is null or has no id_btn_retry child.
     */
    private void setViewClick(View retryView) {
        if (retryView != null) {
            View retryBtn = retryView.findViewById(R.id.id_btn_retry);
            if (retryBtn == null) return;
            retryBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRetryClick();
                }
            });
        }
    }

    /**
     * Returns mContentView, not the mRootView given to the subclass initView. Override it to wrap
     * a different view.
     */
    public Object getTargetView() {
        return mContentView;
    }

    public abstract void initView(View rootView, Bundle savedInstanceState);
}
