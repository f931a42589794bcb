/*
 * Keeps its view across back-stack trips. The first onCreateView builds a frame around the
 * getLayout content, and later calls return that same frame, detached from any old parent. The
 * fragment subscribes to EventBus in onCreate and unsubscribes in onDestroy, and findViewById
 * searches the kept frame.
 */
package cn.miritra.user.base.cy;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import de.greenrobot.event.EventBus;

/**
 * Fragment基类: onCreate 中 initData；视图只建一次（mRootView 包着 getLayout() 的 mContentView），
 * 每次 onCreateView 调 initView，首次建好后 initNet。
 */
public abstract class BaseFragment extends Fragment {
    public Activity mActivity;
    /**
     * onCreateView 返回的根视图，内含 mContentView
     */
    public FrameLayout mRootView;
    public View mContentView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseActivity.register(this);
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        boolean first = mRootView == null;
        if (first) {
            mRootView = new FrameLayout(mActivity);
            Object layout = getLayout();
            // getLayout must give a View or an Integer id; an id is inflated against the frame for
            // its layout params without attaching.
            mContentView = layout instanceof View ? (View) layout : inflater.inflate((Integer) layout, mRootView, false);
            mRootView.addView(mContentView);
        } else if (mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        // initView runs on every creation against the same kept views, while initNet runs only for
        // the first.
        initView(savedInstanceState);
        if (first) initNet();
        return mRootView;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public <T extends View> T findViewById(int id) {
        // Returns null before the first onCreateView, and the cast to T is unchecked.
        return mRootView == null ? null : (T) mRootView.findViewById(id);
    }

    public Activity getAppActivity() {
        return mActivity;
    }

    /**
     * 布局 id (Integer) 或 View
     */
    public abstract Object getLayout();

    public void initData() {
    }

    public abstract void initView(Bundle savedInstanceState);

    public void initNet() {
    }
}
