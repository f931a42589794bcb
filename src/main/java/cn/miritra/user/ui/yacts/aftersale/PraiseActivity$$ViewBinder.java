/*
 * Wires the praise screen's views and click handlers: bind finds each required view by id in the
 * source, casts it into the matching public field of the target, and attaches click listeners that
 * forward to submit and addPic. unbind clears the five view fields.
 */
package cn.miritra.user.ui.yacts.aftersale;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;

public class PraiseActivity$$ViewBinder<T extends cn.miritra.user.ui.yacts.aftersale.PraiseActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string such as "field 'mStartLayout'" names the member that needed the
        // view, so a missing id or wrong view type is reported against it.
        view = finder.findRequiredView(source, R.id.id_star, "field 'mStartLayout'");
        target.mStartLayout = finder.castView(view, R.id.id_star, "field 'mStartLayout'");
        view = finder.findRequiredView(source, R.id.send_disc_ll_imgs, "field 'mLLImgs'");
        target.mLLImgs = finder.castView(view, R.id.send_disc_ll_imgs, "field 'mLLImgs'");
        view = finder.findRequiredView(source, R.id.id_iv_evaluate_icon, "field 'mIvIcon'");
        target.mIvIcon = finder.castView(view, R.id.id_iv_evaluate_icon, "field 'mIvIcon'");
        view = finder.findRequiredView(source, R.id.id_et_content, "field 'mEtContent'");
        target.mEtContent = finder.castView(view, R.id.id_et_content, "field 'mEtContent'");
        view = finder.findRequiredView(source, R.id.id_cb_anonymous, "field 'mCbAnon'");
        target.mCbAnon = finder.castView(view, R.id.id_cb_anonymous, "field 'mCbAnon'");
        view = finder.findRequiredView(source, R.id.btn_login, "method 'submit'");
        // DebouncingOnClickListener drops repeat clicks that come in quick succession, so a double
        // tap does not start two submissions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.submit(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_add, "method 'addPic'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.addPic(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the view fields are cleared; the listeners set in bind still reference target.
        target.mStartLayout = null;
        target.mLLImgs = null;
        target.mIvIcon = null;
        target.mEtContent = null;
        target.mCbAnon = null;
    }
}
