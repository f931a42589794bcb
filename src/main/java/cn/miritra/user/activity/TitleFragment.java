/*
 * Fragment form of the titled page: onCreateView inflates base_title and puts a TitleView and a
 * LoadingView into its two frames. Both views are kept across view recreation and re-attached, and
 * loading starts each time a view is created. Subclasses supply the load result and the success
 * view, and can override onAfterSucceed. For analytics the screen name is the title text, or the
 * class name when the title is empty.
 */
package cn.miritra.user.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import cn.miritra.user.R;
import cn.miritra.user.base.BaseFragment;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.TitleView;
import cn.miritra.user.view.loading.LoadingView;
import cn.miritra.user.view.loading.PagerState;

/**
 * 带标题的Fragment
 *
 */
public abstract class TitleFragment extends BaseFragment {
    /**
     * 内容
     */
    public LoadingView mLoadingView;
    public View mRootView;
    public TitleView mTitleView;
    public FrameLayout mFlContent;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the frames are looked up in this new tree on every call.
        mRootView = inflater.inflate(R.layout.base_title, null);

        FrameLayout mFlTitle = (FrameLayout) mRootView.findViewById(R.id.id_fl_title);
        mFlContent = (FrameLayout) mRootView.findViewById(R.id.id_fl_content);

        // Clears any child views the layout itself declares before the kept views are added.
        mFlTitle.removeAllViews();
        mFlContent.removeAllViews();

        // The first call builds the loading view; later calls detach the existing one from its old
        // parent, because a view that still has a parent cannot be added again.
        if (mLoadingView == null) {
            mLoadingView = new LoadingView(getActivity()) {

                @Override
                public View getSucceedView() {
                    return initSucceedView();
                }

                @Override
                public void afterSucceed() {
                    onAfterSucceed();
                }

                @Override
                public PagerState onLoadData() {
                    return doOnLoadData();
                }

            };
        } else {
            UIUtils.removeParent(mLoadingView);
        }

        if (mTitleView == null) {
            mTitleView = new TitleView(getActivity());
        } else {
            UIUtils.removeParent(mTitleView);
        }

        mFlTitle.addView(mTitleView);
        mFlContent.addView(mLoadingView);
        if (mRootView != null) {
            UIUtils.removeParent(mRootView);
        }
        return mRootView;
    }

    public void onAfterSucceed() {
    }

    /**
     * 视图创建后加载数据
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, so a recreated view loads its data again.
        loadData();
    }

    public void loadData() {
        if (mLoadingView != null) {
            // Unlike TitleActivity, no REQEUSTING state is set before loading.
            mLoadingView.loadData();
        }
    }

    /**
     * 移除内容
     */
    public void removeSucceed() {
        // Requires mLoadingView, so this works only before onDestroy clears it.
        mLoadingView.removeSucceedView();
    }

    @Override
    public void onDestroy() {
        // Cleared in onDestroy rather than onDestroyView, so the views outlive view recreation and
        // are reused by onCreateView.
        if (mRootView != null) {
            mRootView = null;
        }
        if (mTitleView != null) {
            mTitleView = null;
        }
        if (mLoadingView != null) {
            mLoadingView = null;
        }
        super.onDestroy();
    }

    // send it to google anlysis
    @Override
    public void initEasyTracker() {
        if (getActivity() != null) {
            // Defaults to the fully qualified class name; a title reading "Orders" replaces it
            // with "Orders".
            String className = getClass().getName();
            if (mTitleView != null && mTitleView.getTvTitle() != null) {
                String charSequence = mTitleView.getTvTitle().getText().toString();
                if (!StringUtils.isEmpty(charSequence)) {
                    className = charSequence;
                }
            }
            StringUtils.easyTracker(getActivity(), className);
        }
    }

    public abstract PagerState doOnLoadData();

    public abstract View initSucceedView();

}
