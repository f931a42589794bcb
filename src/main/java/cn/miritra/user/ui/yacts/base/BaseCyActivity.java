/*
 * Base activity that registers each instance with EventBus and with the list from
 * AppUtils.getOpenActivitys() for its whole lifetime. It wraps every view passed to
 * setContentView(View) in the shared act_base_layout frame. That frame has a title bar with back
 * and right icon/text slots and a content area; the caller's view goes into the content area, and
 * a subclass can replace the whole title bar by overriding getLayoutTitle. It also keeps one
 * lazily created LoadingDialog that subclasses show and hide around their work.
 */
package cn.miritra.user.ui.yacts.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseBean;
import cn.miritra.user.dialog.LoadingDialog;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.StringUtils;

import de.greenrobot.event.EventBus;

public abstract class BaseCyActivity extends AppCompatActivity {

    protected Activity mActivity;
    protected Context mContext;

    /**
     * The title bar
     */
    protected FrameLayout mTitleContainer;
    /**
     * The content area
     */
    protected FrameLayout mContentContainer;

    protected ImageView mIvBack, mIvRight;
    protected TextView mTvBack, mTvRight, mTvTitle;
    protected FrameLayout mTitleCenter;

    protected LoadingDialog mDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 在基类中注册eventbus，
        EventBus.getDefault().register(this);
        // 添加到当前的应用的容器中
        AppUtils.getOpenActivitys().add(this);

        mActivity = this;
        mContext = this;
    }

    @Override
    protected void onDestroy() {
        // Undoes both registrations from onCreate, so neither the bus nor the open-activity list
        // keeps this instance after it is destroyed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        AppUtils.getOpenActivitys().remove(this);
    }

    /**
     * EventBus 2 finds handlers by this method name and calls it on the main thread for each
     * posted BaseBean; it does nothing here, so subclasses override it to react.
     */
    public void onEventMainThread(BaseBean bean) {
    }

    @Override
    public void setContentView(View view) {
        // 设置默认的父类容器
        View mview = getLayoutInflater().inflate(R.layout.act_base_layout, null);
        // The base frame must be installed first, because initDefaultView finds its title and
        // content containers with findViewById on this activity.
        super.setContentView(mview);

        // 初始化默认的视图
        initDefaultView(view);
    }

    /**
     * The mview parameter is the caller's own layout, not the base frame. getLayoutTitle is called
     * twice below, so the view added is the one returned by the second call.
     */
    private void initDefaultView(View mview) {
        mTitleContainer = (FrameLayout) findViewById(R.id.fl_title);
        mContentContainer = (FrameLayout) findViewById(R.id.fl_content);

        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mIvRight = (ImageView) findViewById(R.id.iv_right);
        mTvBack = (TextView) findViewById(R.id.tv_back);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mTitleCenter = (FrameLayout) findViewById(R.id.fl_title_center);
        mTvTitle = (TextView) findViewById(R.id.tv_title);

        // 添加点击事件
        mIvBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 就父类容器中的 标题
        if (getLayoutTitle() != null) {
            // 先取消默认的在添加自定的进行在自定义服务
            mTitleContainer.removeAllViews();
            mTitleContainer.addView(getLayoutTitle());
        }
        // 就父类容器中的 内容区
        mContentContainer.addView(mview);
    }

    protected void showDialog() {
        // Created once and then reused; the isShowing check stops repeated calls from showing it
        // again.
        if (mDialog == null) {
            mDialog = new LoadingDialog(this);
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    protected void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    protected View getLayoutTitle() {
        return null;
    }

    // 内容区的视图
    protected abstract View getLayoutContent();

    // 加载数据
    protected abstract void initLoadData();

    // 显示TextView
    public void setText(TextView view, String text) {
        // Null or empty text leaves the view's visibility and text as they were.
        if (!StringUtils.isEmpty(text)) {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
    }

    protected void setBackText(String text) {
        if (!StringUtils.isEmpty(text)) {
            mIvBack.setVisibility(View.GONE);
            mTvBack.setText(text);
        }
    }

    protected void setRightText(String text) {
        if (!StringUtils.isEmpty(text)) {
            mIvRight.setVisibility(View.GONE);
            mTvRight.setText(text);
        }
    }
}
