/*
 * Resolves the five views a GiftDetailActivity needs: the bottom frame, the container, the top bar
 * and the two header icons. It casts each one to its field type and stores it. A missing id makes
 * findRequiredView fail with the quoted field name.
 */
package cn.miritra.user.ui.yacts.gift;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.miritra.user.R;

public class GiftDetailActivity$$ViewBinder<T extends GiftDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_bottom, "field 'fl_bottom'");
    target.fl_bottom = finder.castView(view, R.id.fl_bottom, "field 'fl_bottom'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'll_contanier'");
    target.ll_contanier = finder.castView(view, R.id.ll_container, "field 'll_contanier'");
    view = finder.findRequiredView(source, R.id.rl_top, "field 'rl_top'");
    target.rl_top = finder.castView(view, R.id.rl_top, "field 'rl_top'");
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left'");
    target.iv_left = finder.castView(view, R.id.iv_left, "field 'iv_left'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right'");
    target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'");
  }

  /**
   * Clears all five references so the activity no longer holds the views; the fields stay null
   * until bind runs again.
   */
  @Override public void unbind(T target) {
    target.fl_bottom = null;
    target.ll_contanier = null;
    target.rl_top = null;
    target.iv_left = null;
    target.iv_right = null;
  }
}
