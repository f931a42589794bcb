/*
 * Wires the views of the TrafficSearch layout into the activity's fields and attaches its click
 * handlers, then clears those fields again. bind looks up each id with findRequiredView. It casts
 * the found view to the target field's type. For clickable ids it wraps the matching target method
 * in a DebouncingOnClickListener. unbind nulls the same ten fields that bind assigned. The
 * description strings passed to the finder name the field or method each view backs; ButterKnife
 * puts them in the error it raises when a required view is missing.
 */
package cn.miritra.user.ui.yacts.car;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;
import cn.miritra.user.view.CircleImageView;

public class TrafficSearch$$ViewBinder<T extends TrafficSearch> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup, so each castView or setOnClickListener call
    // must come straight after the findRequiredView it belongs to.
    View view;
    view = finder.findRequiredView(source, R.id.tv_carName, "field 'tvCarName'");
    target.tvCarName = finder.castView(view, R.id.tv_carName, "field 'tvCarName'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tv_city'");
    target.tv_city = finder.castView(view, R.id.tv_city, "field 'tv_city'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_botom'");
    target.ll_botom = finder.castView(view, R.id.ll_bottom, "field 'll_botom'");
    view = finder.findRequiredView(source, R.id.tv_carNum, "field 'etCarNum'");
    target.etCarNum = finder.castView(view, R.id.tv_carNum, "field 'etCarNum'");
    view = finder.findRequiredView(source, R.id.tv_carType, "field 'tv_carType'");
    target.tv_carType = finder.castView(view, R.id.tv_carType, "field 'tv_carType'");
    // The iv_carNum view serves two roles: it is stored in tvProvince and it also triggers
    // choosePor. That is why its description names both the field and the method.
    view = finder.findRequiredView(source, R.id.iv_carNum, "field 'tvProvince' and method 'choosePor'");
    target.tvProvince = finder.castView(view, R.id.iv_carNum, "field 'tvProvince'");
    // ButterKnife's debouncing listener ignores further clicks until the main thread has run its
    // re-enable step, so a fast double tap calls choosePor only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.choosePor(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_engineNum, "field 'etEngineNum'");
    target.etEngineNum = finder.castView(view, R.id.tv_engineNum, "field 'etEngineNum'");
    view = finder.findRequiredView(source, R.id.tv_chassisNum, "field 'etChassisNum'");
    target.etChassisNum = finder.castView(view, R.id.tv_chassisNum, "field 'etChassisNum'");
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivBrand'");
    target.ivBrand = finder.castView(view, R.id.iv_logo, "field 'ivBrand'");
    view = finder.findRequiredView(source, R.id.iv_default, "field 'iv_default'");
    target.iv_default = finder.castView(view, R.id.iv_default, "field 'iv_default'");
    // From here on the ids back only handlers and no fields. Each lookup is still required, so a
    // layout without any one of these ids fails in bind instead of silently losing that click.
    view = finder.findRequiredView(source, R.id.rl_default, "method 'changeDefault'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.changeDefault(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_brand, "method 'chooseCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.chooseCar(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_city, "method 'chooseCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.chooseCity(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_carType, "method 'chooseCarType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.chooseCarType(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_no, "method 'showPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.showPic(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_no1, "method 'showPic1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.showPic1(view);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_save, "method 'save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.save(view);
      }
    });
  }

  /**
   * Drops the activity's references to the bound views. The click listeners set in bind are not
   * detached here.
   */
  @Override
  public void unbind(T target) {
    target.tvCarName = null;
    target.tv_city = null;
    target.ll_botom = null;
    target.etCarNum = null;
    target.tv_carType = null;
    target.tvProvince = null;
    target.etEngineNum = null;
    target.etChassisNum = null;
    target.ivBrand = null;
    target.iv_default = null;
  }
}
