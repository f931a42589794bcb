/*
 * Connects a MyMessageDetail to its inflated layout. bind looks up the list and refresh views by
 * id, fails if either is missing, and casts them into the target's fields. unbind clears both
 * fields so the views are no longer referenced.
 */
package cn.miritra.user.ui.yacts.me;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.miritra.user.R;

public class MyMessageDetail$$ViewBinder<T extends cn.miritra.user.ui.yacts.me.MyMessageDetail> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.id_refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.id_refresh, "field 'mRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.lv = null;
    target.mRefresh = null;
  }
}
