/*
 * Binds ShopComplainActivity's views for ButterKnife. It looks up the edit box, the counter and
 * the list by id and casts each into the matching field. It also gives the complain button a
 * debouncing click listener that calls complain. unbind clears the three fields, while the button
 * listener stays on the view.
 */
package cn.miritra.user.activity.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;

public class ShopComplainActivity$$ViewBinder<T extends ShopComplainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et, "field 'mEt'");
    target.mEt = finder.castView(view, R.id.et, "field 'mEt'");
    view = finder.findRequiredView(source, R.id.tv_nums, "field 'mTvNum'");
    target.mTvNum = finder.castView(view, R.id.tv_nums, "field 'mTvNum'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.btn_complain, "method 'complain'");
    // DebouncingOnClickListener filters rapid repeat taps, so one quick double tap does not post
    // the complaint twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.complain(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mEt = null;
    target.mTvNum = null;
    target.lv = null;
  }
}
