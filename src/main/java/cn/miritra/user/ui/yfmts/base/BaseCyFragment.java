/*
 * Wraps a subclass's content in a layout of four stacked frames (loading, empty, succeed, error)
 * and starts the subclass's data fetch once, at the first point where the view exists and the
 * fragment is visible. onCreateView inflates the frame layout, puts getLayoutView() into the
 * succeed frame and swaps in any custom empty or error views. The first getBaseData call comes
 * from onActivityCreated if the fragment is already visible, otherwise from setUserVisibleHint
 * later. A loading dialog is created on demand and shown or dismissed through showDialog and
 * dismissDialog.
 */
package cn.miritra.user.ui.yfmts.base;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.dialog.LoadingDialog;
import cn.miritra.user.utils.AnimUtil;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.BmUtils;

public abstract class BaseCyFragment extends Fragment {
    protected Activity mActivity;
    protected LoadingDialog mDialog;
    protected FrameLayout mLoading;
    protected FrameLayout mEmpty;
    protected FrameLayout mSucceed;
    protected FrameLayout mError;
    /**
     * True once onCreateView has returned; setUserVisibleHint uses it to avoid fetching before the
     * frames exist.
     */
    private boolean isViewCreated;
    /**
     * Set by loadData so that later visibility changes do not fetch a second time.
     */
    private boolean isLoadDataCompetleted;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The four FrameLayouts looked up below must exist in this layout, or the casts give null
        // and the later addView calls fail.
        View view = AppUtils.inflate(R.layout.act_base_title_layout);
        mLoading = (FrameLayout) view.findViewById(R.id.fl_loading);
        mEmpty = (FrameLayout) view.findViewById(R.id.fl_empty);
        mSucceed = (FrameLayout) view.findViewById(R.id.fl_succeed);
        mError = (FrameLayout) view.findViewById(R.id.fl_error);

        // getLayoutView is called here, inside onCreateView, so a subclass must be able to build
        // and bind its view at this point.
        mSucceed.addView(getLayoutView());
        initLoading(view);
        initLoadData();
        //生命周期变量
        isViewCreated = true;
        return view;
    }

    /**
     * Loading初始化
     */
    private void initLoading(View view) {
        //加载图片动画视图
        final ImageView mIvLoadLeft = (ImageView) view.findViewById(R.id.iv_load_left);
        final ImageView mIvLoadRight = (ImageView) view.findViewById(R.id.iv_loading);
        BmUtils.displayImage(mIvLoadLeft, R.mipmap.loading_left);
        AnimUtil.trans(mIvLoadRight);
        // Retry calls getBaseData directly, bypassing loadData, so it fetches again even though
        // the loaded flag is already set.
        view.findViewById(R.id.ll_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBaseData();
            }
        });
    }

    protected abstract void getBaseData();


    /**
     * 子类布局
     */
    protected abstract View getLayoutView();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Example: the hint turns true before the view exists, so nothing happens;
        // onActivityCreated then loads because getUserVisibleHint() is true.
        if (isVisibleToUser && isViewCreated && !isLoadDataCompetleted) {
            loadData();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // showDialog may already have created the dialog, so a second instance is not made.
        if (mDialog == null) {
            mDialog = new LoadingDialog(getActivity());
        }
        if (getUserVisibleHint()) {
            loadData();
        }
    }

    private void loadData() {
        // The flag is set before fetching, so a failed fetch still counts as loaded; further
        // attempts go through the error-frame click.
        isLoadDataCompetleted = true;
        getBaseData();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding clears the view fields that subclasses bound with Butter Knife.
        ButterKnife.unbind(this);
    }

    /**
     * 显示Dialog
     */
    protected void showDialog() {
        // After detach getActivity() is null, so no dialog is created and the call does nothing.
        if (mDialog == null && getActivity() != null) {
            mDialog = new LoadingDialog(getActivity());
        }
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }

    }

    /**
     * 关闭Dialog
     */
    protected void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * 设置空视图和错误视图
     */
    protected void initLoadData() {
        // A null result keeps whatever the layout already has in the frame.
        if (getEmptyView() != null) {
            mEmpty.removeAllViews();
            mEmpty.addView(getEmptyView());
        }
        if (getErrorView() != null) {
            mError.removeAllViews();
            mError.addView(getErrorView());
        }
    }

    /**
     * 子类空出
     */
    protected View getEmptyView() {
        return null;
    }

    /**
     * 子类空出
     */
    protected View getErrorView() {
        return null;
    }
}
