/*
 * Shows a banner header: initView inflates the one_buy_head layout and binds mBanner, so it must
 * run before refreshUI. refreshUI does not read its string argument; it builds a fixed list of six
 * remote image URLs, hands the list to the banner, registers a click listener whose body is empty,
 * and starts the banner.
 */
package cn.miritra.user.biz.holder.main;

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
 * 一元购的广告栏
 */
public class OneBuyHeadHolder extends BaseHolder<String> {

    @Bind(R.id.id_banner)
    public BannerView mBanner;

    public OneBuyHeadHolder(Context context) {
        super(context);
    }

    @Override
    public View initView(Context context) {
        // Inflated without a parent, so layout params declared on the layout's root are not
        // applied by this call.
        View view = mInflater.inflate(R.layout.one_buy_head, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void refreshUI(String beans) {
        List<String> list = new ArrayList<>();
        list.add("http://photo.enterdesk.com/2011-2-16/enterdesk.com-1AA0C93EFFA51E6D7EFE1AE7B671951F.jpg");
        list.add("http://dl.bizhi.sogou.com/images/2012/09/30/44928.jpg");
        list.add("http://dl.bizhi.sogou.com/images/2013/03/26/334124.jpg");
        list.add("http://pic1.desk.chinaz.com/file/10.03.10/5/rrgaos56.jpg");
        list.add("http://tupian.enterdesk.com/2015/mxy/6/19/2/10.jpg");
        list.add("http://dl.bizhi.sogou.com/images/2012/01/20/119668.jpg?f=download");
        mBanner.refreshUI(list);
        mBanner.setOnBannerClickLinstener(new BannerView.OnBannerClickLinstener() {
            @Override
            public void onItemClick(int position) {

            }
        });
        mBanner.start();
    }

}
