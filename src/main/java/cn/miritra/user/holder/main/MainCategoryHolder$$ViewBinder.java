/*
 * Finds the two row layouts of a MainCategoryHolder by resource id in the source view and stores
 * them in mLLLine1 and mLLLine2; unbind sets both fields back to null so the views are released.
 */
package cn.miritra.user.holder.main;

import android.view.View;

import cn.miritra.user.R;

public class MainCategoryHolder$$ViewBinder<T extends cn.miritra.user.holder.main.MainCategoryHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_ll_line1, "field 'mLLLine1'");
    target.mLLLine1 = finder.castView(view, R.id.id_ll_line1, "field 'mLLLine1'");
    view = finder.findRequiredView(source, R.id.id_ll_line2, "field 'mLLLine2'");
    target.mLLLine2 = finder.castView(view, R.id.id_ll_line2, "field 'mLLLine2'");
  }

  @Override public void unbind(T target) {
    target.mLLLine1 = null;
    target.mLLLine2 = null;
  }
}
