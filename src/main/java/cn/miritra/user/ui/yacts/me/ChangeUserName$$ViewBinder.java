/*
 * Binds ChangeUserName's views through ButterKnife. bind finds the name field and the save button
 * in the source, stores the field on the target, and sends debounced save clicks to saveItem.
 * unbind clears only the stored field reference.
 */
package cn.miritra.user.ui.yacts.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;
import cn.miritra.user.view.ClearEditText;

public class ChangeUserName$$ViewBinder<T extends ChangeUserName> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Both lookups are required: if the layout lacks either id, bind fails with a message
        // naming the quoted field or method.
        view = (View) finder.findRequiredView(source, R.id.et_name, "field 'et'");
        target.et = (ClearEditText) finder.castView(view, R.id.et_name, "field 'et'");
        view = (View) finder.findRequiredView(source, R.id.btn_save, "method 'saveItem'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.saveItem(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.et = null;
    }
}
