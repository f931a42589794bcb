/*
 * Supplies a pull-to-refresh header for the BGA refresh layout: the header view is inflated once,
 * on the first getRefreshHeaderView call, and each state callback then sets the status text, keeps
 * the arrow visible and starts or clears one shared rotation on the loading image. The state
 * callbacks use views found during inflation, so getRefreshHeaderView has to run before any of
 * them. Pull-down, release and refreshing all spin the image; idle and end of refresh stop it.
 */
package cn.miritra.user.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;
import cn.miritra.user.R;
import cn.miritra.user.utils.BmUtils;

public class BGAMyNormalRefreshViewHolder extends BGARefreshViewHolder {
    private TextView mHeaderStatusTv;
    private ImageView mHeaderArrowIv;
    /**
     * Status texts shown per state; only the refreshing text can be changed after construction.
     */
    private String mPullDownRefreshText;
    private String mReleaseRefreshText;
    private String mRefreshingText;
    private RotateAnimation mLoadAni;
    private ImageView ivLoad;

    public BGAMyNormalRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
        mPullDownRefreshText = "下拉刷新";
        mReleaseRefreshText = "释放更新";
        mRefreshingText = "加载中...";
        initAnimation();
    }

    private void initAnimation() {
        // Pivot 0.5/0.5 relative to self spins the image about its own centre. One call makes a
        // full turn that repeats until the animation is cleared.
        mLoadAni = new RotateAnimation(0.0f, 360.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mLoadAni.setRepeatCount(RotateAnimation.INFINITE);
        // 150 ms per 360-degree turn, that is 2400 degrees a second.
        mLoadAni.setDuration(150);
        mLoadAni.setFillAfter(true);
    }

    /**
     * 设置正在刷新时的文本
     */
    public void setRefreshingText(String refreshingText) {
        // Read only when changeToRefreshing runs, so a new text shows from the next refresh on.
        mRefreshingText = refreshingText;
    }

    @Override
    public View getRefreshHeaderView() {
        if (mRefreshHeaderView == null) {
            mRefreshHeaderView = View.inflate(mContext, R.layout.view_refresh_header_normal, null);
            mRefreshHeaderView.setBackgroundColor(Color.TRANSPARENT);
            // -1 marks an unset resource; when both a colour and a drawable are set, the drawable
            // is applied last and wins.
            if (mRefreshViewBackgroundColorRes != -1) {
                mRefreshHeaderView.setBackgroundResource(mRefreshViewBackgroundColorRes);
            }
            if (mRefreshViewBackgroundDrawableRes != -1) {
                mRefreshHeaderView.setBackgroundResource(mRefreshViewBackgroundDrawableRes);
            }
            mHeaderStatusTv = (TextView) mRefreshHeaderView.findViewById(R.id.tv_normal_refresh_header_status);
            mHeaderArrowIv = (ImageView) mRefreshHeaderView.findViewById(R.id.iv_normal_refresh_header_arrow);
            // Goes through BmUtils, so BmUtils.init must have run before the header is built.
            BmUtils.displayImage(mHeaderArrowIv, R.mipmap.loading_left);
            ivLoad = (ImageView) mRefreshHeaderView.findViewById(R.id.iv_refresh_load);
        }
        return mRefreshHeaderView;
    }

    /**
     * Empty, so the header does not react to pull distance.
     */
    @Override
    public void handleScale(float scale, int moveYDistance) {
    }

    @Override
    public void changeToIdle() {
        ivLoad.clearAnimation();
    }

    @Override
    public void changeToPullDown() {
        mHeaderStatusTv.setText(mPullDownRefreshText);
        mHeaderArrowIv.setVisibility(View.VISIBLE);
        // Resets the turn time to the 150 ms set in initAnimation before starting the spin.
        mLoadAni.setDuration(150);
        ivLoad.startAnimation(mLoadAni);
        ivLoad.setVisibility(View.VISIBLE);
    }

    @Override
    public void changeToReleaseRefresh() {
        mHeaderStatusTv.setText(mReleaseRefreshText);
        mHeaderArrowIv.setVisibility(View.VISIBLE);
        ivLoad.setVisibility(View.VISIBLE);
        ivLoad.startAnimation(mLoadAni);
    }

    @Override
    public void changeToRefreshing() {
        mHeaderStatusTv.setText(mRefreshingText);
        mHeaderArrowIv.setVisibility(View.VISIBLE);
        ivLoad.setVisibility(View.VISIBLE);
        ivLoad.startAnimation(mLoadAni);
    }

    @Override
    public void onEndRefreshing() {
        mHeaderStatusTv.setText(mPullDownRefreshText);
        mHeaderArrowIv.setVisibility(View.VISIBLE);
        ivLoad.setVisibility(View.VISIBLE);
        // Stops the spin but leaves the loading image visible and puts back the pull-down text for
        // the next pull.
        ivLoad.clearAnimation();

    }

}
