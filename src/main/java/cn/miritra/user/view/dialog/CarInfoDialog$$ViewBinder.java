/*
 * Binds CarInfoDialog's close image view from its layout by id and clears the field on unbind.
 */
package cn.miritra.user.view.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.miritra.user.R;

public class CarInfoDialog$$ViewBinder<T extends CarInfoDialog> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.m_iv_close, "field 'mIvClose'");
    // Binding fails with the quoted field name if the id is absent from the layout.
    target.mIvClose = (ImageView) finder.castView(view, R.id.m_iv_close, "field 'mIvClose'");
  }

  @Override
  public void unbind(T target) {
    target.mIvClose = null;
  }
}
