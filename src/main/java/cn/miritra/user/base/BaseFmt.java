package cn.miritra.user.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A fragment built from getLayoutId(): initViews, initEvent, initData and initNet run in that order
 * once its view (mView) is made.
 */
public abstract class BaseFmt extends Fragment {
    public View mView;
    public Activity mActivity;
    public Context mContext;
    public LayoutInflater mInflater;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mInflater = inflater;
        mView = inflater.inflate(getLayoutId(), container, false);
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initEvent();
        initData();
        initNet();
    }

    public View findViewById(int id) { return mView.findViewById(id); }

    public abstract int getLayoutId();

    public abstract void initViews();

    /** Hooks for listeners, local data and the first request; a screen overrides those it has. */
    public void initEvent() { }

    public void initData() { }

    public void initNet() { }
}
