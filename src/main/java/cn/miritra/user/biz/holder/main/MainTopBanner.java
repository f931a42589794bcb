/*
 * A holder that shows images in a BannerView. refreshUI hands the banner a fixed list of six image
 * URLs, installs a click listener and then starts the banner.
 */
package cn.miritra.user.biz.holder.main;

import android.content.Context;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.base.BaseHolder;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.BannerView;

import java.util.ArrayList;
import java.util.List;

public class MainTopBanner extends BaseHolder<List<String>> {
    public MainTopBanner(Context context) {
        super(context);
    }

    @Bind(R.id.id_banner)
    public BannerView mBanner;

    @Override
    public View initView(Context context) {
        View view = UIUtils.inflate(R.layout.main_top_banner);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void refreshUI(List<String> strings) {
        // The strings argument is not used; the banner always receives these six entries in this
        // order.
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
        // Called last, so the banner starts with its images and listener already set.
        mBanner.start();
    }
}
