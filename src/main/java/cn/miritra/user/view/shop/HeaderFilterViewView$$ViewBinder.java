/*
 * Binds the filter header's tab layout, indicator image, content frame and background row onto
 * HeaderFilterViewView's fields, and nulls them on unbind. A missing id fails binding with the
 * quoted description. Binding sets no listeners; the target registers its own tab listener after
 * filling.
 */
package cn.miritra.user.view.shop;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.miritra.user.R;

import com.view.tab.CommonTabLayout;

public class HeaderFilterViewView$$ViewBinder<T extends HeaderFilterViewView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fv_filter, "field 'fvFilter'");
    target.fvFilter = (CommonTabLayout) finder.castView(view, R.id.fv_filter, "field 'fvFilter'");
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'");
    target.ivBg = (ImageView) finder.castView(view, R.id.iv_bg, "field 'ivBg'");
    view = finder.findRequiredView(source, R.id.fl_content, "field 'flContent'");
    target.flContent = (FrameLayout) finder.castView(view, R.id.fl_content, "field 'flContent'");
    view = finder.findRequiredView(source, R.id.ll_bg, "field 'llBg'");
    target.llBg = (LinearLayout) finder.castView(view, R.id.ll_bg, "field 'llBg'");
  }

  @Override
  public void unbind(T target) {
    // fvFilter is null after this, which the target's setCurrentTab checks for.
    target.fvFilter = null;
    target.ivBg = null;
    target.flContent = null;
    target.llBg = null;
  }
}
