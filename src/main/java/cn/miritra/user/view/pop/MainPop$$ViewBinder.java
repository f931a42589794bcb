/*
 * Wires MainPop's car_salary layout. It fills the fl_content, tv_pre, line and blurred_view fields
 * and attaches debounced click listeners that call goPre for tv_pre and goBack for iv_back. unbind
 * clears the four fields but leaves the click listeners on the views.
 */
package cn.miritra.user.view.pop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;

public class MainPop$$ViewBinder<T extends MainPop> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.fl_content, "field 'fl_content'");
        target.fl_content = finder.castView(view, R.id.fl_content, "field 'fl_content'");
        view = (View) finder.findRequiredView(source, R.id.tv_pre, "field 'tv_pre' and method 'goPre'");
        target.tv_pre = finder.castView(view, R.id.tv_pre, "field 'tv_pre'");
        // DebouncingOnClickListener suppresses rapid repeat taps, so a quick double tap calls
        // goPre only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goPre(v);
            }
        });
        target.line = (View) finder.findRequiredView(source, R.id.line, "field 'line'");
        target.blurred_view = (View) finder.findRequiredView(source, R.id.blurred_view, "field 'blurred_view'");
        ((View) finder.findRequiredView(source, R.id.iv_back, "method 'goBack'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    // iv_back gets no field; only its click is bound, to goBack.
                    @Override
                    public void doClick(View v) {
                        target.goBack(v);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        target.fl_content = null;
        target.tv_pre = null;
        target.line = null;
        target.blurred_view = null;
    }
}
