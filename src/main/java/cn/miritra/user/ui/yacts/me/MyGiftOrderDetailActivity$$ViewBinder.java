/*
 * Fills MyGiftOrderDetailActivity's five view fields from the source: the state text, the state
 * image, the gray and red buttons and the cancel text. Each one is found with findRequiredView,
 * which fails if the id is missing, and cast to its widget type. unbind nulls the same five fields
 * so the activity no longer holds the views.
 */
package cn.miritra.user.ui.yacts.me;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.miritra.user.R;

public class MyGiftOrderDetailActivity$$ViewBinder<T extends MyGiftOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tv_state'");
    target.tv_state = (TextView) finder.castView(view, R.id.tv_state, "field 'tv_state'");
    view = finder.findRequiredView(source, R.id.iv_state, "field 'iv_state'");
    target.iv_state = (ImageView) finder.castView(view, R.id.iv_state, "field 'iv_state'");
    view = finder.findRequiredView(source, R.id.btn_gray, "field 'btn_gray'");
    target.btn_gray = (Button) finder.castView(view, R.id.btn_gray, "field 'btn_gray'");
    view = finder.findRequiredView(source, R.id.btn_red, "field 'btn_red'");
    target.btn_red = (Button) finder.castView(view, R.id.btn_red, "field 'btn_red'");
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tv_cancle'");
    target.tv_cancle = (TextView) finder.castView(view, R.id.tv_cancle, "field 'tv_cancle'");
  }

  @Override public void unbind(T target) {
    target.tv_state = null;
    target.iv_state = null;
    target.btn_gray = null;
    target.btn_red = null;
    target.tv_cancle = null;
  }
}
