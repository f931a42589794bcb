/*
 * Binds the verification-code login layout to LoginVerCode. Six views are looked up by id, cast
 * and stored in the target's fields. The code button and the login button also get debounced click
 * listeners that call getCode and login. For those two buttons a single lookup serves both the
 * field and the listener. unbind nulls all six fields but leaves the listeners attached to their
 * views.
 */
package cn.miritra.user.activity.welcome;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;
import cn.miritra.user.view.ClearEditText;

public class LoginVerCode$$ViewBinder<T extends LoginVerCode> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
        target.etPhone = (ClearEditText) finder.castView(view, R.id.et_phone, "field 'etPhone'");
        // The description names both the field and the method, so a missing button is reported
        // against both bindings.
        view = (View) finder.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'getCode'");
        target.btnCode = (Button) finder.castView(view, R.id.btn_code, "field 'btnCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getCode(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
        target.etCode = (ClearEditText) finder.castView(view, R.id.et_code, "field 'etCode'");
        view = (View) finder.findRequiredView(source, R.id.tv_des, "field 'tvDes'");
        target.tvDes = (TextView) finder.castView(view, R.id.tv_des, "field 'tvDes'");
        view = (View) finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'login'");
        target.btnLogin = (Button) finder.castView(view, R.id.btn_login, "field 'btnLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.login(v);
            }
        });
        // tvRegis is bound as a field only; no click handler is attached here.
        view = (View) finder.findRequiredView(source, R.id.tv_regis, "field 'tvRegis'");
        target.tvRegis = (TextView) finder.castView(view, R.id.tv_regis, "field 'tvRegis'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the activity's references to the views; the click listeners
        // stay on the views themselves.
        target.etPhone = null;
        target.btnCode = null;
        target.etCode = null;
        target.tvDes = null;
        target.btnLogin = null;
        target.tvRegis = null;
    }
}
