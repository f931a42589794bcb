/*
 * On bind, stores the RecyclerView found under a fixed view id in the source into the fragment's
 * mRv; on unbind, sets mRv back to null.
 */
package cn.miritra.user.ui.yfmts;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.miritra.user.R;

public class ScoreListFrag$$ViewBinder<T extends cn.miritra.user.ui.yfmts.ScoreListFrag> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624145, "field 'mRv'");
    target.mRv = finder.castView(view, 2131624145, "field 'mRv'");
  }

  @Override public void unbind(T target) {
    target.mRv = null;
  }
}
