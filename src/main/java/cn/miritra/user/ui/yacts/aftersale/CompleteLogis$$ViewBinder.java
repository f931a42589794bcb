/*
 * Binds the logistics form's views to the activity's fields by resource id, and clears those
 * fields again. bind finds each required view in the source, casts it to the field's type and
 * assigns it to the target. The company row also gets a click listener that forwards to
 * chooseCompany. unbind sets to null every field that bind assigned, so the two methods must list
 * the same fields.
 */
package cn.miritra.user.ui.yacts.aftersale;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;
import cn.miritra.user.view.RippleView;

public class CompleteLogis$$ViewBinder<T extends CompleteLogis> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an exception that includes the description string if the layout
        // has no view with this id, so a renamed id fails at bind time rather than later.
        view = finder.findRequiredView(source, R.id.rl_company, "field 'rlCompany' and method 'chooseCompany'");
        target.rlCompany = finder.castView(view, R.id.rl_company, "field 'rlCompany'");
        // ButterKnife's debouncing listener drops repeat taps that arrive before the next frame,
        // so a quick double tap opens the company picker only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                // p0 is the tapped company row, passed straight through to the activity's handler.
                target.chooseCompany(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_company, "field 'tv_company'");
        target.tv_company = finder.castView(view, R.id.tv_company, "field 'tv_company'");
        view = finder.findRequiredView(source, R.id.et_logis_num, "field 'etLogisNum'");
        target.etLogisNum = finder.castView(view, R.id.et_logis_num, "field 'etLogisNum'");
        view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
        target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
        view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
        target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.iv_brand, "field 'ivBrand'");
        target.ivBrand = finder.castView(view, R.id.iv_brand, "field 'ivBrand'");
        view = finder.findRequiredView(source, R.id.tv_brand, "field 'tvBrand'");
        target.tvBrand = finder.castView(view, R.id.tv_brand, "field 'tvBrand'");
        view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
        target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
        target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
        view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
        target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    }

    /**
     * Nulling each field drops the activity's references to views from the old layout; any field
     * added to bind needs a matching line here.
     */
    @Override public void unbind(T target) {
        target.rlCompany = null;
        target.tv_company = null;
        target.etLogisNum = null;
        target.etPhone = null;
        target.tvType = null;
        target.tvPrice = null;
        target.ivBrand = null;
        target.tvBrand = null;
        target.tvState = null;
        target.tvName = null;
        target.tvNum = null;
        target.ivIcon = null;
    }
}
