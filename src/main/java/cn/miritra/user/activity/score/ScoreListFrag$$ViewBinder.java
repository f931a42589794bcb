/*
 * Binds the list fragment's single RecyclerView field mRv by id, failing at bind time if the
 * layout lacks it, and clears that reference on unbind.
 */
package cn.miritra.user.activity.score;

import android.view.View;

import butterknife.ButterKnife;

import cn.miritra.user.R;

public class ScoreListFrag$$ViewBinder<T extends ScoreListFrag> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_innerscrollview, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.id_stickynavlayout_innerscrollview, "field 'mRv'");
  }

  @Override public void unbind(T target) {
    target.mRv = null;
  }
}
