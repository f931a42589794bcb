/*
 * Stacks a loading page, an empty page, an error page and, once data first arrives, a success page
 * in one FrameLayout, and shows only the page that matches the state passed to show. loadData runs
 * the subclass's onLoadData on a pool thread. The state it returns, or ERROR if it throws, goes
 * through safeUpdateUI to show, which runs on the current activity's UI thread. The retry button
 * on the error page calls loadData again. Subclasses build the success page in getSucceedView and
 * finish it in afterSucceed, both of which run each time that page is built.
 */
package cn.miritra.user.view.loading;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.miritra.user.R;
import cn.miritra.user.utils.AnimUtil;
import cn.miritra.user.utils.ThreadManager;
import cn.miritra.user.view.RippleView;
import cn.miritra.utils.ActivityUtils;

import com.view.xrecycleview.BitmapManager;

public abstract class LoadingView extends FrameLayout implements PagerStateListener {
    /*
     * 加载中的页面
     */
    public View mLoadingView;
    /*
     * 成功的页面
     */
    public View mSucceedView;
    /*
     * 失败的页面
     */
    public View mErrorView;
    /*
     * 空页面
     */
    public View mEmptyView;
    public FrameLayout.LayoutParams params;
    /**
     * Starts as REQEUSTING, so the safeUpdateUI call in initViews shows the loading page first.
     */
    public PagerState mState = PagerState.REQEUSTING;
    public ImageView mIvLoadLeft;
    public ImageView mIvLoadRight;

    /**
     * 设置状态
     *
     * @param pagerState
     */
    public void setPagerState(PagerState pagerState) {
        // Only records the state and changes no visibility; onLoading, onError and onEmpty compare
        // against this value to decide whether to redraw.
        mState = pagerState;
    }

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initViews runs before any subclass constructor body or field initializer, so an
        // overridden getErrorView or getEmptyView cannot rely on subclass fields.
        initViews();
    }

    private void initViews() {
        params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        mLoadingView = getLoadingView();
        mEmptyView = getEmptyView();
        mErrorView = getErrorView();

        // The error layout must contain a RippleView with id_btn_retry, or the cast or the
        // listener call fails during construction.
        RippleView btn = (RippleView) mErrorView.findViewById(R.id.id_btn_retry);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        // 左右动画
        mIvLoadLeft = (ImageView) mLoadingView.findViewById(R.id.img_iv_load_left);
        mIvLoadRight = (ImageView) mLoadingView.findViewById(R.id.iv_loading);
        BitmapManager.displayImage(mIvLoadLeft, R.mipmap.loading_left);

        AnimUtil.trans(mIvLoadRight);

        // Children draw in the order they are added, so the success page, added later in show,
        // sits above these three.
        addView(mLoadingView, params);
        addView(mEmptyView, params);
        addView(mErrorView, params);

        // Posted instead of called directly, so visibility is set on the UI thread; with no
        // current activity all three pages keep their default visibility until another state
        // arrives.
        safeUpdateUI(mState);

    }

    /**
     * @return 返回错误的页面
     */
    public View getErrorView() {
        return View.inflate(getContext(), R.layout.pager_error,
                null);
    }

    /**
     * @return 返回空的页面
     */
    public View getEmptyView() {
        return View.inflate(getContext(), R.layout.pager_empty,
                null);
    }

    /**
     * 初始化LoadingView的子中间部分的View
     */
    private View getLoadingView() {
        return View.inflate(getContext(), R.layout.pager_loading, null);
    }


    /**
     * 判断在更新界面
     *
     * @param state
     */
    public void show(PagerState state) {
        // Each page's visibility is set from this state alone, e.g. ERROR hides loading, empty and
        // success and shows only the error page.
        mState = state;

        // 当加载中的时候或者请求中的时候loading显示出来
        mLoadingView.setVisibility(state == PagerState.LOADING
                || state == PagerState.REQEUSTING
                ? View.VISIBLE : View.GONE);

        mEmptyView.setVisibility((state == PagerState.EMPTY) ? View.VISIBLE
                : View.GONE);

        mErrorView.setVisibility((state == PagerState.ERROR) ? View.VISIBLE
                : View.GONE);

        // 成功页面延迟加载,并且只加载一次
        if (null == mSucceedView && state == PagerState.SUCCEED) {
            mSucceedView = getSucceedView();
            if (mSucceedView != null) {
                addView(mSucceedView, params);
                afterSucceed();
            }
        }

        if (null != mSucceedView) {
            mSucceedView.setVisibility((state == PagerState.SUCCEED) ? View.VISIBLE
                    : View.GONE);
        }
    }

    /**
     * 加载中
     */
    @Override
    public void onLoading() {
        // Skips the redraw when already LOADING, whereas onSucceed and onRequesting below always
        // redraw.
        if (mState != PagerState.LOADING) {
            show(PagerState.LOADING);
        }
    }

    /**
     * 失败
     */
    @Override
    public void onError() {
        if (mState != PagerState.ERROR) {
            show(PagerState.ERROR);
        }
    }

    /**
     * 空
     */
    @Override
    public void onEmpty() {
        if (mState != PagerState.EMPTY) {
            show(PagerState.EMPTY);
        }
    }

    /**
     * 成功
     */
    @Override
    public void onSucceed() {
        show(PagerState.SUCCEED);
    }

    /**
     * 请求中
     */
    @Override
    public void onRequesting() {
        show(PagerState.REQEUSTING);
    }

    /*
     * 成功后的页面
     */
    public abstract View getSucceedView();

    /**
     * 加载后页面后的操作
     */
    public abstract void afterSucceed();

    /**
     * The state onLoadData returns picks the page, e.g. EMPTY posts show(EMPTY) and the empty page
     * appears.
     */
    public class LoadDataTask implements Runnable {
        @Override
        public void run() {
            try {
                // Runs on a pool thread. If onLoadData throws, the error page is posted.
                PagerState st = onLoadData();
                safeUpdateUI(st);
            } catch (Exception e) {
                e.printStackTrace();
                safeUpdateUI(PagerState.ERROR);
            }
        }
    }

    /**
     * 记载数据
     */
    public void loadData() {

        // mState is not changed here, so this only holds off calls once the page shows LOADING or
        // SUCCEED; from ERROR, EMPTY or REQEUSTING each call starts a new task.
        if (mState == PagerState.SUCCEED || mState == PagerState.LOADING) {
            return;
        }

        // Re-shows the current state before the task starts, so on a retry from ERROR the error
        // page stays up until the task's result is posted.
        safeUpdateUI(mState);

        // 异步线程执行请求数据，回调更新ui
        ThreadManager.getNormalPool().execute(new LoadDataTask());
    }

    /**
     * 子类实现请求数据
     *
     * @return
     */
    public abstract PagerState onLoadData();

    /**
     * 更新界面
     *
     * @param st
     */
    public void safeUpdateUI(final PagerState st) {
        // With no current activity the update is dropped and mState keeps its old value.
        Activity activity = ActivityUtils.getInstance().getCurrentActivity();
        if (null == activity) {
            return;
        }
        // 主线程更新ui
        activity.runOnUiThread(() -> show(st));
    }

    /**
     * Clearing the reference makes the next SUCCEED build a new page through getSucceedView and
     * call afterSucceed again.
     */
    public void removeSucceedView() {
        removeView(mSucceedView);
        mSucceedView = null;
    }
}
