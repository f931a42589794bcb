/*
 * Builds a header view that holds a BannerView and fills it with six fixed image addresses.
 * initView inflates one_buy_head and binds mBanner through ButterKnife. refreshUI sets the image
 * list, enables the side images and registers a click listener, then calls start last.
 */
package cn.miritra.user.holder.main;

import android.content.Context;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.base.BaseHolder;
import cn.miritra.user.view.BannerView;

import java.util.ArrayList;
import java.util.List;

/**
 * holder持有者
 */
public class OneBuyHeadHolder extends BaseHolder<String> {

    @Bind(R.id.id_banner)
    protected BannerView mBanner;

    public OneBuyHeadHolder(Context context) {
        super(context);
    }

    @Override
    protected View initView(Context context) {
        // With a null parent the root's layout_ attributes are not applied here; the container
        // that later receives this view decides its layout parameters.
        View headView = mInflater.inflate(R.layout.one_buy_head, null);
        ButterKnife.bind(this, headView);
        return headView;
    }

    @Override
    protected void refreshUI(String data) {
        List<String> banner = new ArrayList<>();
        banner.add("http://photo.enterdesk.com/2011-2-16/enterdesk.com-1AA0C93EFFA51E6D7EFE1AE7B671951F.jpg");
        banner.add("http://dl.bizhi.sogou.com/images/2012/09/30/44928.jpg");
        banner.add("http://dl.bizhi.sogou.com/images/2013/03/26/334124.jpg");
        banner.add("http://pic1.desk.chinaz.com/file/10.03.10/5/rrgaos56.jpg");
        banner.add("http://tupian.enterdesk.com/2015/mxy/6/19/2/10.jpg");
        banner.add("http://dl.bizhi.sogou.com/images/2012/01/20/119668.jpg?f=download");

        mBanner.refreshUI(banner);
        //显示左右两边的图片
        mBanner.setFLBannerVisible(true);
        mBanner.setOnBannerClickLinstener(new BannerView.OnBannerClickLinstener() {
            @Override
            public void onItemClick(int position) {

            }
        });
        mBanner.start();
    }
}
