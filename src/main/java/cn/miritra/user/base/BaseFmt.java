package cn.miritra.user.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.miritra.user.utils.StringUtils;
import de.greenrobot.event.EventBus;

/**
 * A fragment built from getLayoutId(): initData, initViews, initEvent and initNet run in that order
 * once its view (mView) is made; its onEvent* methods are registered with EventBus from onCreate to onDestroy.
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

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cn.miritra.user.base.cy.BaseActivity.register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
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
        // data first: subclasses build their adapters in initViews from the lists initData makes
        initData();
        initViews();
        initEvent();
        initNet();
    }

    public View findViewById(int id) { return mView.findViewById(id); }

    public View findViewById(View parent, int id) { return parent.findViewById(id); }

    /** A null or empty string leaves the current text unchanged. */
    public void setText(TextView tv, String str) {
        if (tv != null && !StringUtils.isEmpty(str)) {
            tv.setText(str);
        }
    }

    public void openActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void openActivity(Class<?> clazz) {
        openActivity(clazz, null);
    }

    /** Pads a title bar down by the status bar height, so it sits below the status bar. */
    public void setTitlePadding(View view) {
        if (view == null) {
            return;
        }
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        view.setPadding(0, id > 0 ? getResources().getDimensionPixelSize(id) : 0, 0, 0);
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    /** Hooks for listeners, local data and the first request; a screen overrides those it has. */
    protected void initEvent() { }

    protected void initData() { }

    protected void initNet() { }
}
