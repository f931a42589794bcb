/*
 * Wires GoodPraiseListHolder to its inflated layout. bind looks up the rate text, the count text
 * and the next button by id, casts the two texts into the holder's public fields, and routes
 * button taps to choosePraise. unbind clears both fields again. A missing id makes
 * findRequiredView fail the whole bind.
 */
package cn.miritra.user.holder.good;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;

public class GoodPraiseListHolder$$ViewBinder<T extends GoodPraiseListHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_tv_comm_hao, "field 'tv_good'");
    target.tv_good = finder.castView(view, R.id.id_tv_comm_hao, "field 'tv_good'");
    view = finder.findRequiredView(source, R.id.id_tv_comm_count, "field 'tv_comm_count'");
    target.tv_comm_count = finder.castView(view, R.id.id_tv_comm_count, "field 'tv_comm_count'");
    view = finder.findRequiredView(source, R.id.btn_next, "method 'choosePraise'");
    // DebouncingOnClickListener drops a second tap that arrives before the first has been handled,
    // so choosePraise fires once per quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.choosePraise(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_good = null;
    target.tv_comm_count = null;
  }
}
