/*
 * Connects CarShopActivity's three view fields to views found in the given source by id. bind
 * looks up each id and casts it to the field type. unbind sets the same three fields back to null.
 */
package cn.miritra.user.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.miritra.user.R;

// Generated code from Butter Knife. Do not modify!
public class CarShopActivity$$ViewBinder<T extends cn.miritra.user.ui.activity.CarShopActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, and the quoted field name appears in that
    // failure message.
    view = finder.findRequiredView(source, R.id.ll_container, "field 'll_container'");
    target.ll_container = finder.castView(view, R.id.ll_container, "field 'll_container'");
    view = finder.findRequiredView(source, R.id.fl_left, "field 'fl_left'");
    target.fl_left = finder.castView(view, R.id.fl_left, "field 'fl_left'");
    view = finder.findRequiredView(source, R.id.fl_right, "field 'fl_right'");
    target.fl_right = finder.castView(view, R.id.fl_right, "field 'fl_right'");
  }

  @Override
  public void unbind(T target) {
    // Clears the fields, so the activity no longer holds these views after unbind.
    target.ll_container = null;
    target.fl_left = null;
    target.fl_right = null;
  }
}
