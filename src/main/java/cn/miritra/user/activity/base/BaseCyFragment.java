/*
 * Base for pages that live in a BaseCyFmtActivity's fragment stack. On create it subscribes to
 * EventBus where it can and restores saved state. Each time its view is built it inflates
 * getLayoutId, then calls initView and handleData. onDestroy closes the loading dialog, which is
 * made on first use, and unsubscribes. addFragment and removeFragment pass the call to the host's
 * stack.
 */
package cn.miritra.user.activity.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import cn.miritra.user.base.cy.BaseCyFmtActivity;
import cn.miritra.user.view.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusException;

/**
 * BaseCyFmtActivity 中的一页: onRestoreState → getLayoutId → initView → handleData，
 * onSaveState 随 onSaveInstanceState 保存；addFragment/removeFragment 交给宿主的页面栈。
 */
public abstract class BaseCyFragment extends Fragment {
    public BaseCyFmtActivity mActivity;
    public LoadingDialog mDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseCyFmtActivity; any other activity makes this cast throw
        // ClassCastException when the page is attached.
        mActivity = (BaseCyFmtActivity) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // EventBus throws on a second register of the same subscriber, so the isRegistered
            // check comes first.
            if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            // 没有 onEvent* 方法的页面不订阅
        }
        // Restoring runs only for a page rebuilt from saved state; a fresh page never gets
        // onRestoreState.
        if (savedInstanceState != null) onRestoreState(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // initView and handleData run on every view creation, so returning from the back stack
        // calls them again against the new view.
        initView(view, savedInstanceState);
        handleData();
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        onSaveState(outState);
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before the page is destroyed, so a page closed while loading
        // leaves no dialog showing.
        dismissDialog();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public abstract int getLayoutId();

    public abstract void initView(View view, Bundle savedInstanceState);

    /**
     * 视图找好后设置数据、事件和请求
     */
    public abstract void handleData();

    public void onSaveState(Bundle outState) {
    }

    public void onRestoreState(Bundle inState) {
    }

    public void addFragment(BaseCyFragment fragment) {
        mActivity.addFragment(fragment);
    }

    public void removeFragment() {
        mActivity.removeFragment();
    }

    public void showDialog() {
        // The dialog is made on first use and then kept; while mActivity is still null nothing is
        // created or shown.
        if (mDialog == null && mActivity != null) mDialog = new LoadingDialog(mActivity);
        if (mDialog != null && !mDialog.isShowing()) mDialog.show();
    }

    public void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
    }
}
