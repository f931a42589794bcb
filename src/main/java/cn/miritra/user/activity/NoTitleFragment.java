/*
 * Fragment counterpart of the no-title activity. Each onCreateView inflates a fresh base_title
 * root, clears its content frame and puts the LoadingView in it. The LoadingView is created once
 * and kept across view recreations, so a later pass detaches it from its old parent before adding
 * it again. onViewCreated then starts loadData, and subclasses answer the LoadingView through
 * doOnLoadData and initSucceedView. getFmtEmptyView can optionally supply an empty view.
 */
package cn.miritra.user.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import cn.miritra.user.R;
import cn.miritra.user.base.BaseFragment;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.TitleView;
import cn.miritra.user.view.loading.LoadingView;
import cn.miritra.user.view.loading.PagerState;

public abstract class NoTitleFragment extends BaseFragment {
    public Context mContext;
    public LoadingView mLoadingView;
    public TitleView mTitleView;
    public View mRootView;
    public LayoutInflater mInflager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        mInflager = UIUtils.getInflater();
        mRootView = UIUtils.inflate(R.layout.base_title);
        FrameLayout fl_content = mRootView.findViewById(R.id.id_fl_content);
        fl_content.removeAllViews();
        // The field is never cleared, so on a second onCreateView the existing view still sits in
        // the previous root; Android refuses to add a view that already has a parent, hence
        // removeParent in the else branch.
        if (mLoadingView == null) {
            mLoadingView = new LoadingView(getActivity()) {

                @Override
                public View getSucceedView() {
                    return initSucceedView();
                }

                // A null from the hook falls back to LoadingView's own empty view. When the hook
                // is non-null it is called twice and the second result is used, so it should
                // return the same view each time.
                @Override
                public View getEmptyView() {
                    if (getFmtEmptyView() == null) {
                        return super.getEmptyView();
                    } else {
                        return getFmtEmptyView();
                    }
                }

                @Override
                public PagerState onLoadData() {
                    return doOnLoadData();
                }

                // Left empty, so unlike the activity version there is no after-success hook to
                // override.
                @Override
                public void afterSucceed() {
                }
            };
        } else {
            UIUtils.removeParent(mLoadingView);
        }
        fl_content.addView(mLoadingView);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadData();
    }

    public abstract PagerState doOnLoadData();

    public abstract View initSucceedView();


    public View getFmtEmptyView() {
        return null;
    }

    /**
     * Runs on every view creation, so returning to this fragment reloads its data.
     */
    public void loadData() {
        if (mLoadingView != null) {
            mLoadingView.setPagerState(PagerState.REQEUSTING);
            mLoadingView.loadData();
        }
    }

    public void removeSucceed() {
        mLoadingView.removeSucceedView();
    }

    /**
     * Searches only inside mRootView, so it works only after onCreateView has run.
     */
    public View findView(int id) {
        return mRootView.findViewById(id);
    }
}
