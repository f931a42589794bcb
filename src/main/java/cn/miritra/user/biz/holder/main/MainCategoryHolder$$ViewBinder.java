/*
 * Looks up the two LinearLayout rows id_ll_line1 and id_ll_line2 in the source, stores them in
 * MainCategoryHolder's mLLLine1 and mLLLine2, and clears both in unbind.
 */
package cn.miritra.user.biz.holder.main;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.miritra.user.R;

public class MainCategoryHolder$$ViewBinder<T extends MainCategoryHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_ll_line1, "field 'mLLLine1'");
        // A missing id or a view that is not a LinearLayout makes bind throw here.
        target.mLLLine1 = (LinearLayout) finder.castView(view, R.id.id_ll_line1, "field 'mLLLine1'");
        view = finder.findRequiredView(source, R.id.id_ll_line2, "field 'mLLLine2'");
        target.mLLLine2 = (LinearLayout) finder.castView(view, R.id.id_ll_line2, "field 'mLLLine2'");
    }

    @Override
    public void unbind(T target) {
        target.mLLLine1 = null;
        target.mLLLine2 = null;
    }
}
