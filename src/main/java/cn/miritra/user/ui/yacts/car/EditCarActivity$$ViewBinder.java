/*
 * Connects EditCarActivity's fields and click handlers to the views of an inflated layout. bind
 * looks up each id through the Finder on the given source and casts it into the matching target
 * field. For four views it also installs a debouncing click listener that forwards to an activity
 * method. unbind clears only the fields, and bind needs a layout that holds every listed id.
 */
package cn.miritra.user.ui.yacts.car;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;
import cn.miritra.user.view.CircleImageView;

public class EditCarActivity$$ViewBinder<T extends EditCarActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field or method when the id is
    // absent, so removing a view from the layout breaks binding at runtime rather than leaving a
    // null field.
    view = finder.findRequiredView(source, R.id.tv_km, "field 'tv_km'");
    target.tv_km = finder.castView(view, R.id.tv_km, "field 'tv_km'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_carName, "field 'tv_carName'");
    target.tv_carName = finder.castView(view, R.id.tv_carName, "field 'tv_carName'");
    // The layout id tv_carNum goes into the EditText field et_carNum, so that view must really be
    // an EditText for the cast to succeed.
    view = finder.findRequiredView(source, R.id.tv_carNum, "field 'et_carNum'");
    target.et_carNum = finder.castView(view, R.id.tv_carNum, "field 'et_carNum'");
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'iv_logo'");
    target.iv_logo = finder.castView(view, R.id.iv_logo, "field 'iv_logo'");
    view = finder.findRequiredView(source, R.id.tv_carType, "field 'tv_carType'");
    target.tv_carType = finder.castView(view, R.id.tv_carType, "field 'tv_carType'");
    view = finder.findRequiredView(source, R.id.rl_brand, "field 'rl_brand' and method 'chooseCarBrand'");
    target.rl_brand = finder.castView(view, R.id.rl_brand, "field 'rl_brand'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on the brand row calls
    // chooseCarBrand once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.chooseCarBrand(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_default, "field 'tv_default' and method 'setDeafult'");
    target.tv_default = finder.castView(view, R.id.tv_default, "field 'tv_default'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setDeafult(p0);
      }
    });
    // rl_time and btn_save get only click handlers, so no field is set for them and unbind has
    // nothing to clear.
    view = finder.findRequiredView(source, R.id.rl_time, "method 'showTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showTime(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_save, "method 'save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.save(p0);
      }
    });
  }

  /**
   * Listeners installed in bind stay on the views; only the references held by the activity are
   * dropped.
   */
  @Override public void unbind(T target) {
    target.tv_km = null;
    target.tv_time = null;
    target.tv_carName = null;
    target.et_carNum = null;
    target.iv_logo = null;
    target.tv_carType = null;
    target.rl_brand = null;
    target.tv_default = null;
  }
}
