/*
 * Binds ChoseNumDialog's three view fields from an inflated layout and clears them again on
 * unbind.
 */
package cn.miritra.user.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import cn.miritra.user.R;

public class ChoseNumDialog$$ViewBinder<T extends ChoseNumDialog> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the id is missing from the layout, so
    // renaming a layout id breaks binding here.
    view = (View) finder.findRequiredView(source, R.id.id_iv_shop_jian, "field 'mTvJian'");
    target.mTvJian = view;
    view = (View) finder.findRequiredView(source, R.id.id_iv_shop_jia, "field 'mTvJia'");
    target.mTvJia = view;
    view = (View) finder.findRequiredView(source, R.id.id_tv_shop_num, "field 'mEtNum'");
    // Only this view needs castView, because the field is typed EditText while the other two are
    // plain View.
    target.mEtNum = (EditText) finder.castView(view, R.id.id_tv_shop_num, "field 'mEtNum'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields means any later access to them after unbind yields null.
    target.mTvJian = null;
    target.mTvJia = null;
    target.mEtNum = null;
  }
}
