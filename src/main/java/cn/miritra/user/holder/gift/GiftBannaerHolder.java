/*
 * Displays an image carousel for the gift screen. initView inflates cood_banner_item and binds
 * mBanner. refreshUI loads a fixed list of six image addresses into the banner, sets a click
 * listener and starts it. The list passed to refreshUI is ignored, so every call shows the same
 * images.
 */
package cn.miritra.user.holder.gift;

import android.content.Context;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.base.BaseHolder;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.view.BannerView;

import java.util.ArrayList;
import java.util.List;

public class GiftBannaerHolder extends BaseHolder<List<String>> {
    @Bind(R.id.id_banner)
    public BannerView mBanner;

    public GiftBannaerHolder(Context context) {
        super(context);
    }

    @Override
    public View initView(Context context) {
        View view = AppUtils.inflate(R.layout.cood_banner_item);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void refreshUI(List<String> data) {
        // A new list is built on each call, so repeated refreshUI calls hand the banner the same
        // six entries again rather than adding to earlier ones.
        List<String> banner = new ArrayList<String>();
        banner.add("http://photo.enterdesk.com/2011-2-16/enterdesk.com-1AA0C93EFFA51E6D7EFE1AE7B671951F.jpg");
        banner.add("http://dl.bizhi.sogou.com/images/2012/09/30/44928.jpg");
        banner.add("http://dl.bizhi.sogou.com/images/2013/03/26/334124.jpg");
        banner.add("http://pic1.desk.chinaz.com/file/10.03.10/5/rrgaos56.jpg");
        banner.add("http://tupian.enterdesk.com/2015/mxy/6/19/2/10.jpg");
        banner.add("http://dl.bizhi.sogou.com/images/2012/01/20/119668.jpg?f=download");
        // The images are handed over before start is called; the corner frame is set before them.
        mBanner.setIsCornor(true);
        mBanner.refreshUI(banner);
        // Taps on a banner page reach onItemClick with that page's position, and the empty body
        // means a tap has no effect.
        mBanner.setOnBannerClickLinstener(new BannerView.OnBannerClickLinstener() {
            @Override
            public void onItemClick(int position) {

            }
        });
        mBanner.start();
    }
}
