/*
 * Binds HelpBackActivity's views through ButterKnife. bind finds the image container and the
 * contact and content inputs in the source, casts them and stores them on the target. It also
 * sends debounced clicks on the save button to save. unbind nulls the three stored fields.
 */
package cn.miritra.user.ui.yacts.me;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;

public class HelpBackActivity$$ViewBinder<T extends HelpBackActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup here is required. A layout missing any of these ids makes bind fail with a
        // message naming the quoted field or method, so the layout and the activity's fields must
        // stay in step.
        view = (View) finder.findRequiredView(source, R.id.send_disc_ll_imgs, "field 'mLLImgs'");
        target.mLLImgs = (LinearLayout) finder.castView(view, R.id.send_disc_ll_imgs, "field 'mLLImgs'");
        view = (View) finder.findRequiredView(source, R.id.id_et_contact, "field 'mEtContact'");
        target.mEtContact = (EditText) finder.castView(view, R.id.id_et_contact, "field 'mEtContact'");
        view = (View) finder.findRequiredView(source, R.id.id_et_content, "field 'mEtContent'");
        target.mEtContent = (EditText) finder.castView(view, R.id.id_et_content, "field 'mEtContent'");
        view = (View) finder.findRequiredView(source, R.id.btn_save, "method 'save'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.save(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mLLImgs = null;
        target.mEtContact = null;
        target.mEtContent = null;
    }
}
