/*
 * Shows a list of image addresses in a BannerView with a "position/size" counter. refreshUI loads
 * the list into the banner, writes the total, switches off the banner's FL view and dots, and
 * rewrites the position label as pages change. setBgVisiable switches the FL view back on or off
 * later.
 */
package cn.miritra.user.holder;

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

public class ShopBannaerHolder extends BaseHolder<List<String>> {

    @Bind(R.id.id_banner)
    protected BannerView mBanner;

    @Bind(R.id.id_tv_pos)
    protected TextView tv_pos;

    @Bind(R.id.id_tv_size)
    protected TextView tv_size;

    public ShopBannaerHolder(Context context) {
        super(context);
    }

    @Override
    protected View initView(Context context) {
        View view = AppUtils.inflate(R.layout.cood_banner_item);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void refreshUI(List<String> data) {
        // A null or empty list leaves the banner and both labels untouched, including their old
        // listeners.
        if (data != null && data.size() > 0) {
            mBanner.refreshUI(data);
            // Prepending "" turns the count into text, because a bare int would be taken as a
            // resource id.
            tv_size.setText("" + data.size());
            mBanner.setFLBannerVisible(false);
            mBanner.setIsShowPoint(false);
            mBanner.setOnPicItemSelected(new BannerView.OnPicItemSelected() {
                @Override
                public void itemSelected(int pos) {
                    // The index is zero-based, so page 0 shows "1/" and, with tv_size holding 3,
                    // the pair reads 1/3. Every selection also calls stop on the banner.
                    tv_pos.setText((pos + 1) + "/");
                    mBanner.stop();
                }
            });
            mBanner.setOnBannerClickLinstener(new BannerView.OnBannerClickLinstener() {
                @Override
                public void onItemClick(int position) {

                }
            });
        }
    }


    public void setBgVisiable(boolean isVisiable) {
        mBanner.setFLBannerVisible(isVisiable);
    }
}
