/*
 * Binds a SearchHolder's five views by id into its public fields, and routes clicks on the back
 * icon to goBack(View) and clicks on the cart icon to goScan(View). unbind nulls all five fields
 * and leaves the click listeners in place.
 */
package cn.miritra.user.holder;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;

public class SearchHolder$$ViewBinder<T extends SearchHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_search, "field 'll_search'");
        target.ll_search = (LinearLayout) finder.castView(view, R.id.ll_search, "field 'll_search'");
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
        target.tv_right = (TextView) finder.castView(view, R.id.tv_right, "field 'tv_right'");
        // The back icon is both stored in a field and given a click handler, so one lookup serves
        // both.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'goBack'");
        target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");
        // The debouncing listener swallows quick repeat taps, so a double tap does not run goBack
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack(p0);
            }
        });
        // Clicks on iv_scan go to goScan, which opens the cart or login rather than a scanner.
        view = finder.findRequiredView(source, R.id.iv_scan, "field 'iv_scan' and method 'goScan'");
        target.iv_scan = (ImageView) finder.castView(view, R.id.iv_scan, "field 'iv_scan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goScan(p0);
            }
        });
        // No listener is set on et_search here, because its keyboard search action is wired in
        // SearchHolder.handleView.
        view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
        target.et_search = (EditText) finder.castView(view, R.id.et_search, "field 'et_search'");
    }

    @Override
    public void unbind(T target) {
        target.ll_search = null;
        target.tv_right = null;
        target.iv_back = null;
        target.iv_scan = null;
        target.et_search = null;
    }
}
