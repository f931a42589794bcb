/*
 * Looks up a MainPop02 layout's views by resource id, casts them and stores them into the target's
 * public fields. It also hooks the back icon and the tv_pre text to the target's goBack and goPre.
 * unbind later sets the same five fields back to null. A missing id makes findRequiredView fail,
 * naming the field or method given in the description string.
 */
package cn.miritra.user.view.pop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;

public class MainPop02$$ViewBinder<T extends MainPop02> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.rl_root, "field 'mRoot'");
        target.mRoot = (RelativeLayout) finder.castView(view, R.id.rl_root, "field 'mRoot'");
        view = (View) finder.findRequiredView(source, R.id.ll_sec_root, "field 'mSecondRoot'");
        target.mSecondRoot = (LinearLayout) finder.castView(view, R.id.ll_sec_root, "field 'mSecondRoot'");
        view = (View) finder.findRequiredView(source, R.id.rcy, "field 'rcy'");
        target.rcy = (RecyclerView) finder.castView(view, R.id.rcy, "field 'rcy'");
        // The same view feeds both the tv_pre field and the goPre click handler, which is why the
        // description names both.
        view = (View) finder.findRequiredView(source, R.id.tv_pre, "field 'tv_pre' and method 'goPre'");
        target.tv_pre = (TextView) finder.castView(view, R.id.tv_pre, "field 'tv_pre'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.goPre(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.line, "field 'line'");
        target.line = view;
        // The back icon is only wired for clicks and never stored, so unbind has nothing to clear
        // for it.
        view = (View) finder.findRequiredView(source, R.id.iv_back, "method 'goBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.goBack(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mRoot = null;
        target.mSecondRoot = null;
        target.rcy = null;
        target.tv_pre = null;
        target.line = null;
    }
}
