/*
 * Binds ExchangeCodeAct's code input and web view from source by resource id, failing if either is
 * missing or of the wrong type. Debounced clicks on the submit image are routed to target.commit,
 * and unbind clears only the two field references.
 */
package cn.miritra.user.ui.yacts.score;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;

public class ExchangeCodeAct$$ViewBinder<T extends ExchangeCodeAct> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
        target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
        view = finder.findRequiredView(source, R.id.wv, "field 'wv'");
        target.wv = finder.castView(view, R.id.wv, "field 'wv'");
        view = finder.findRequiredView(source, R.id.iv_commit, "method 'commit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.commit(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.etCode = null;
        target.wv = null;
    }
}
