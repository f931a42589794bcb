/*
 * Connects CmmentPop to its inflated layout. bind assigns the m_et_content view to mEtContent and
 * sends taps on m_btn_send to send through a debouncing listener, which ignores rapid repeat
 * clicks. unbind clears only mEtContent and leaves the button listener attached.
 */
package cn.miritra.user.view.pop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;

public class CmmentPop$$ViewBinder<T extends CmmentPop>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mEtContent = finder.castView(
                (View) finder.findRequiredView(source, R.id.m_et_content, "field 'mEtContent'"),
                R.id.m_et_content, "field 'mEtContent'");
        finder.<View>findRequiredView(source, R.id.m_btn_send, "method 'send'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.send(view);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        target.mEtContent = null;
    }
}
