/*
 * Customizes the pull-to-refresh header with a fixed pull-down image and one animation, looked up
 * by name, used for both the release-to-refresh and refreshing states.
 */
package cn.miritra.user.holder;

import android.content.Context;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.miritra.user.R;
import cn.miritra.user.utils.AppUtils;

public class RsViewHolder extends BGAMeiTuanRefreshViewHolder {
    public RsViewHolder(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);

        setPullDownImageResource(R.mipmap.anim01);
        //释放刷新时的动画
        setChangeToReleaseRefreshAnimResId(AppUtils.getIdentifier("car_loding", "anim"));
        //刷新过程中的动画
        setRefreshingAnimResId(AppUtils.getIdentifier("car_loding", "anim"));
    }
}
