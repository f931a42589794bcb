/*
 * Attaches a SearchHolder to its inflated layout. bind looks up each of five required views by id,
 * casts it to its field's type and stores it on the target. It also gives the scan icon a click
 * listener that calls goScan. unbind sets the same five fields back to null.
 */
package cn.miritra.user.biz.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;

public class SearchHolder$$ViewBinder<T extends SearchHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_search, "field 'll_search'");
    target.ll_search = finder.castView(view, R.id.ll_search, "field 'll_search'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // The description names both the field and goScan because this one view feeds both; the text
    // appears in the error raised when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.iv_scan, "field 'iv_scan' and method 'goScan'");
    target.iv_scan = finder.castView(view, R.id.iv_scan, "field 'iv_scan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.goScan(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
  }

  @Override public void unbind(T target) {
    target.ll_search = null;
    target.tv_right = null;
    target.iv_back = null;
    target.iv_scan = null;
    target.et_search = null;
  }
}
