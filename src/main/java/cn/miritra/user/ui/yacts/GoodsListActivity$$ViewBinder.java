/*
 * Binds the goods list screen's layout to the activity: it finds five views by id and stores them
 * in the activity's public fields. It then hooks three row views to the chooleAll, chooleSale and
 * choolePrice handlers. unbind later clears only the stored fields.
 */
package cn.miritra.user.ui.yacts;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;

public class GoodsListActivity$$ViewBinder<T extends cn.miritra.user.ui.yacts.GoodsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent, and the quoted text names the field in that
    // failure.
    view = finder.findRequiredView(source, R.id.ll_container, "field 'll_container'");
    target.ll_container = finder.castView(view, R.id.ll_container, "field 'll_container'");
    // The id and the field differ here: id_ll_content fills ll_tab, which is the anchor the popups
    // show under.
    view = finder.findRequiredView(source, R.id.id_ll_content, "field 'll_tab'");
    target.ll_tab = finder.castView(view, R.id.id_ll_content, "field 'll_tab'");
    view = finder.findRequiredView(source, R.id.id_tv_01, "field 'tv_01'");
    target.tv_01 = finder.castView(view, R.id.id_tv_01, "field 'tv_01'");
    view = finder.findRequiredView(source, R.id.id_tv_02, "field 'tv_02'");
    target.tv_02 = finder.castView(view, R.id.id_tv_02, "field 'tv_02'");
    view = finder.findRequiredView(source, R.id.id_tv_03, "field 'tv_03'");
    target.tv_03 = finder.castView(view, R.id.id_tv_03, "field 'tv_03'");
    view = finder.findRequiredView(source, R.id.rl_01, "method 'chooleAll'");
    // ButterKnife's debouncing listener drops a repeated tap that arrives before the current click
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooleAll(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_02, "method 'chooleSale'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooleSale(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_03, "method 'choolePrice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choolePrice(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The click listeners stay on their views; only the field references are cleared.
    target.ll_container = null;
    target.ll_tab = null;
    target.tv_01 = null;
    target.tv_02 = null;
    target.tv_03 = null;
  }
}
