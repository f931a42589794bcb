/*
 * ButterKnife binder for OneBuyHeadHolder: bind finds the required view id_banner in the source,
 * casts it to BannerView and assigns mBanner, and unbind nulls mBanner again so the holder no
 * longer references it.
 */
package cn.miritra.user.holder.main;

import android.view.View;

import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.view.BannerView;

public class OneBuyHeadHolder$$ViewBinder<T extends OneBuyHeadHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_banner, "field 'mBanner'");
        target.mBanner = finder.<BannerView>castView(view, R.id.id_banner, "field 'mBanner'");
    }

    @Override
    public void unbind(T target) {
        target.mBanner = null;
    }
}
