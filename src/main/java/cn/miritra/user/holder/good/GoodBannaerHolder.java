/*
 * Holder for the image carousel at the top of a goods page. initView inflates the layout and binds
 * the three views. refreshUI then hands the list of image strings to the banner and shows the
 * total count and the currently selected position.
 */
package cn.miritra.user.holder.good;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.base.BaseHolder;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.view.BannerView;

import java.util.List;

/**
 * 顶部图片轮播
 *
 */
public class GoodBannaerHolder extends BaseHolder<List<String>> {

    @Bind(R.id.id_banner)
    protected BannerView mBanner;
    @Bind(R.id.id_tv_pos)
    protected TextView tv_pos;
    @Bind(R.id.id_tv_size)
    protected TextView tv_size;

    public GoodBannaerHolder(Context context) {
        super(context);
    }

    @Override
    protected View initView(Context context) {
        View bView = AppUtils.inflate(R.layout.vp_for_good_head);
        ButterKnife.bind(this, bView);
        return bView;
    }

    @Override
    protected void refreshUI(final List<String> datas) {
        // A null or empty list leaves every view untouched.
        if (datas != null) {
            if (datas.size() > 0) {
                mBanner.refreshUI(datas);
                tv_size.setText(datas.size() + "");
                mBanner.setFLBannerVisible(false);
                mBanner.setIsShowPoint(false);
                mBanner.setOnPicItemSelected(new BannerView.OnPicItemSelected() {
                    @Override
                    public void itemSelected(int pos) {
                        // Because pos + 1 is added before the string is joined, a zero-based pos
                        // of 0 shows "1/". The total is already set in tv_size.
                        tv_pos.setText(pos + 1 + "/");
                        mBanner.stop();
                    }
                });
            }
        }
    }

    public void setBgVisiable(boolean isVisiable) {
        mBanner.setFLBannerVisible(isVisiable);
    }

}
