/*
 * Binds the BannerView under id_banner to MainTopBanner's mBanner field. bind throws if the id is
 * missing or holds another type, and unbind clears the field.
 */
package cn.miritra.user.biz.holder.main;

import android.view.View;

import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.view.BannerView;

public class MainTopBanner$$ViewBinder<T extends MainTopBanner> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_banner, "field 'mBanner'");
        target.mBanner = (BannerView) finder.castView(view, R.id.id_banner, "field 'mBanner'");
    }

    @Override
    public void unbind(T target) {
        target.mBanner = null;
    }
}
