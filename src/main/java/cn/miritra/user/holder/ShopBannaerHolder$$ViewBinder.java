/*
 * Binds a ShopBannaerHolder's banner view and its position and size labels by id into the holder's
 * fields, and nulls all three on unbind.
 */
package cn.miritra.user.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.view.BannerView;

public class ShopBannaerHolder$$ViewBinder<T extends ShopBannaerHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails, naming mBanner in its message, if id_banner is missing from the
        // inflated layout.
        view = finder.findRequiredView(source, R.id.id_banner, "field 'mBanner'");
        target.mBanner = (BannerView) finder.castView(view, R.id.id_banner, "field 'mBanner'");
        view = finder.findRequiredView(source, R.id.id_tv_pos, "field 'tv_pos'");
        target.tv_pos = (TextView) finder.castView(view, R.id.id_tv_pos, "field 'tv_pos'");
        view = finder.findRequiredView(source, R.id.id_tv_size, "field 'tv_size'");
        target.tv_size = (TextView) finder.castView(view, R.id.id_tv_size, "field 'tv_size'");
    }

    @Override
    public void unbind(T target) {
        target.mBanner = null;
        target.tv_pos = null;
        target.tv_size = null;
    }
}
