/*
 * Connects PraiseActivity to its inflated layout. bind looks up each required view by resource id
 * in source, casts it and stores it in the matching public field of the target. It then attaches
 * click listeners that forward to submit and addPic. unbind nulls the four view fields so the
 * activity stops holding them, while the click listeners set on the views stay in place.
 */
package cn.miritra.user.activity.me.aftersale;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;
import cn.miritra.user.view.StartLinearLayout;

public class PraiseActivity$$ViewBinder<T extends PraiseActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The text passed with each id names the field or method the view serves, so a lookup or
        // cast failure can be reported against that member.
        view = finder.findRequiredView(source, R.id.id_star, "field 'mStartLayout'");
        target.mStartLayout = (StartLinearLayout) finder.castView(view, R.id.id_star, "field 'mStartLayout'");

        view = finder.findRequiredView(source, R.id.id_iv_evaluate_icon, "field 'mIvIcon'");
        target.mIvIcon = (ImageView) finder.castView(view, R.id.id_iv_evaluate_icon, "field 'mIvIcon'");

        view = finder.findRequiredView(source, R.id.id_et_content, "field 'mEtContent'");
        target.mEtContent = (EditText) finder.castView(view, R.id.id_et_content, "field 'mEtContent'");

        view = finder.findRequiredView(source, R.id.id_cb_anonymous, "field 'mCbAnon'");
        target.mCbAnon = (CheckBox) finder.castView(view, R.id.id_cb_anonymous, "field 'mCbAnon'");

        // The submit button's id is btn_login. DebouncingOnClickListener drops a click that
        // follows right after the first one, so a double tap does not start two submissions.
        view = finder.findRequiredView(source, R.id.btn_login, "method 'submit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submit(v);
            }
        });

        view = finder.findRequiredView(source, R.id.iv_add, "method 'addPic'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addPic(v);
            }

        });
    }

    @Override
    public void unbind(T target) {
        target.mStartLayout = null;
        target.mIvIcon = null;
        target.mEtContent = null;
        target.mCbAnon = null;
    }
}
