/*
 * Butter Knife binder that finds the RecyclerView with id id_rcyview in the source view and stores
 * it in mRcyview, then nulls that field on unbind.
 */
package cn.miritra.user.ui.yfmts.base;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.miritra.user.R;

// Generated code from Butter Knife. Do not modify!
public class FlashLimitFrag$$ViewBinder<T extends cn.miritra.user.ui.yfmts.base.FlashLimitFrag> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field if the id is absent.
    view = (View) finder.findRequiredView(source, R.id.id_rcyview, "field 'mRcyview'");
    target.mRcyview = (RecyclerView) finder.castView(view, R.id.id_rcyview, "field 'mRcyview'");
  }

  @Override public void unbind(T target) {
    target.mRcyview = null;
  }
}
