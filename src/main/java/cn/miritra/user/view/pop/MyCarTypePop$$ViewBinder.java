/*
 * Finds the lv ListView in a MyCarTypePop layout and stores it in the target's lv field; unbind
 * sets it back to null.
 */
package cn.miritra.user.view.pop;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.miritra.user.R;

public class MyCarTypePop$$ViewBinder<T extends MyCarTypePop> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.lv, "field 'lv'");
        target.lv = (ListView) finder.castView(view, R.id.lv, "field 'lv'");
    }

    @Override
    public void unbind(T target) {
        target.lv = null;
    }
}
