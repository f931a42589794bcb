/*
 * Activity base that can build a default DefTitleBar in initTitle and, in the final initView,
 * wraps a target view in a LoadingAndRetryManager before calling the subclass initView with the
 * content view. Subclasses must provide setTitle and initView(View, Bundle). Title placement, the
 * empty layout, empty clicks, retry behaviour and the wrapped view can each be changed through
 * overridable hooks.
 */
package cn.miritra.user.base.cy.titlebar;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.base.cy.BaseActivity;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.loading.LoadingAndRetryManager;
import cn.miritra.user.view.loading.OnLoadingAndRetryListener;

/**
 * @描述 Activity基类
 */
public abstract class AppActivity extends BaseActivity {
    /**
     * 50dp in pixels, computed once when the class loads. It is a static field that is not final.
     */
    public static int REFRESH_SIZE = UIUtils.dip2px(50);
    /**
     * Stays null when isNeedTitle returns false, so subclasses must check it before use.
     */
    public DefTitleBar mTitleBar;
    public TextView mTvLoadingMsg;
    public LoadingAndRetryManager mLoadingLayout;

    @Override
    public void initTitle() {
        if (isNeedTitle()) {
            // getTitleParent returns null by default. ITitleBar then falls back to the decor
            // view's first child, but only when this activity is an AppCompatActivity. The bar
            // gets the back icon and the primary colour, and the subclass fills in the rest in
            // setTitle.
            mTitleBar = DefTitleBar.Builder.create(this, getTitleParent())
                    .setLeftRes(R.mipmap.group_back_2x)
                    .setBgColor(getResources().getColor(R.color.colorPrimary))
                    .builder();
            setTitle(mTitleBar);
        }
    }

    public abstract void setTitle(DefTitleBar mTitleBar);

    public boolean isNeedTitle() {
        return true;
    }

    public ViewGroup getTitleParent() {
        return null;
    }


    /**
     * Unlike AppFragment, there is no "already initialised" guard, so each call creates a new
     * manager. showContent runs before the subclass initView, so the content is visible while it
     * sets up.
     */
    @Override
    public final void initView(Bundle savedInstanceState) {
        mLoadingLayout = LoadingAndRetryManager.generate(getTargetView(), new OnLoadingAndRetryListener() {

            @Override
            public void setRetryEvent(View retryView) {
                setViewClick(retryView);
            }

            @Override
            public void setDataErrorEvent(View dataErrorView) {
                if (dataErrorView != null) {
                    mTvLoadingMsg = dataErrorView.findViewById(R.id.m_tv_name);
                }
                setViewClick(dataErrorView);
            }

            @Override
            public int generateEmptyLayoutId() {
                int layoutId = getEmptyLayoutId();
                if (layoutId != -1) {
                    return layoutId;
                }
                // The listener's default empty layout is used whenever getEmptyLayoutId keeps
                // returning -1.
                return super.generateEmptyLayoutId();
            }

            @Override
            public void setEmptyEvent(View emptyView) {
                setEmptyEventClick(emptyView);
            }
        });
        mLoadingLayout.showContent();
        initView(mContentView, savedInstanceState);
    }

    public Object getTargetView() {
        return mContentView;
    }

    /**
     * A null view or a message that StringUtils.isEmpty rejects is ignored, and the view keeps its
     * old text.
     */
    public void setText(TextView mTextView, CharSequence message) {
        if (mTextView != null && !StringUtils.isEmpty(message)) {
            mTextView.setText(message);
        }
    }

    public void setEmptyEventClick(View view) {
    }

    public int getEmptyLayoutId() {
        return -1;
    }

    /**
     * Every retry button wired by setViewClick calls this, so overriding it changes what retry
     * does.
     */
    public void onRetryClick() {
        initNet();
    }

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

    public abstract void initView(View rootView, Bundle savedInstanceState);
}
