/*
 * Adds a four-state content area, with loading, success, empty and error frames, to the base
 * activity, and acts as the AfterNetLisenter that data models report to. onCreate installs that
 * area, fills it with subclass views, may start the first load, then sets the title. After that,
 * the listener callbacks switch frames through setVisiableView and show or dismiss the loading
 * dialog. Through isNeedRefresh a subclass chooses whether data loads once at creation or on every
 * resume.
 */
package cn.miritra.user.ui.yacts.base;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.bean.BaseData;
import cn.miritra.user.cons.AfterNetLisenter;
import cn.miritra.user.utils.AnimUtil;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.BmUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;

public abstract class BaseTitleCyActivity extends BaseCyActivity implements
        AfterNetLisenter {

    protected FrameLayout mLoading, mEmpty, mSucceed, mError;

    protected View getLayoutContent() {
        View view = AppUtils.inflate(R.layout.act_base_title_layout);
        mLoading = (FrameLayout) view.findViewById(R.id.fl_loading);
        mEmpty = (FrameLayout) view.findViewById(R.id.fl_empty);
        mSucceed = (FrameLayout) view.findViewById(R.id.fl_succeed);
        mError = (FrameLayout) view.findViewById(R.id.fl_error);
        // Starts the loading animation and turns the error frame's ll_error area into a retry
        // button that calls loadData again.
        initLoading(view);
        return view;
    }

    private void initLoading(View view) {
        ImageView mIvLoadLeft = (ImageView) view.findViewById(R.id.iv_load_left);
        ImageView mIvLoadRight = (ImageView) view.findViewById(R.id.iv_loading);
        // 加载图片
        BmUtils.displayImage(mIvLoadLeft, R.mipmap.loading_left);
        AnimUtil.trans(mIvLoadRight);
        // 点击事件
        view.findViewById(R.id.ll_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }


    /**
     * Custom empty and error views replace the defaults from act_base_title_layout; the success
     * view is always appended. Loading here only when isNeedRefresh is false avoids a second
     * request, because otherwise onResume loads on every resume, including the first one after
     * onCreate.
     */
    protected void initLoadData() {
        if (getEmptyView() != null) {
            mEmpty.removeAllViews();
            mEmpty.addView(getEmptyView());
        }
        if (getErrorView() != null) {
            mError.removeAllViews();
            mError.addView(getErrorView());
        }
        mSucceed.addView(getSucceedView());
        // 判断数据加载
        if (!isNeedRefresh()) {
            loadData();
        }
    }

    protected View getEmptyView() {
        return null;
    }

    protected View getErrorView() {
        return null;
    }

    protected abstract boolean isNeedRefresh();

    protected abstract void loadData();

    protected abstract View getSucceedView();

    /**
     * Codes: 0 loading, 1 success, 2 empty, 3 error. Each of those leaves exactly one frame
     * visible, and any other value hides all four.
     */
    public void setVisiableView(int state) {
        mLoading.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
        mSucceed.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        mEmpty.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
        mError.setVisibility(state == 3 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isNeedRefresh()) {
            loadData();
        }
    }

    @Override
    public void onSucceed(String url, BaseData response) {
        setVisiableView(1);
    }

    @Override
    public void onFailed(String msg, boolean isShow) {
        // With isShow false no toast appears, but the error frame still replaces the current one.
        if (isShow) {
            if (StringUtils.isEmpty(msg)) {
                TSUtil.show();
            } else {
                TSUtil.show(msg);
            }
        }
        setVisiableView(3);
    }

    @Override
    public void onAfter() {
        dismissDialog();
    }

    @Override
    public void onBefore() {
        showDialog();
    }

    @Override
    public void onLoading() {
        setVisiableView(0);
    }

    @Override
    public void onEmpty() {
        setVisiableView(2);
    }

    @Override
    public void onEmpty(String msg) {
        TSUtil.show(msg);
        setVisiableView(2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases views bound with ButterKnife.bind in subclasses, such as the FlashLimitAct
        // fields.
        ButterKnife.unbind(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: setContentView must run first so that the frames and mTvTitle exist
        // before initLoadData and the title line use them.
        setContentView(getLayoutContent());
        // 初始化加载
        initLoadData();
        mTvTitle.setText(getActTitle());
    }

    protected abstract String getActTitle();
}
