/*
 * Connects the inflated TrafficRecord layout to the activity's fields and click methods. bind
 * looks up each required view by id and casts it into its field. It also gives the back arrow, the
 * right-hand title text and the button debounced listeners that call goBack, showPast and commit.
 * unbind sets the same ten fields to null.
 */
package cn.miritra.user.ui.yacts.car;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;

public class TrafficRecord$$ViewBinder<T extends TrafficRecord> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method, so a lookup that finds no view reports
    // which binding needed it.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'goBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls goBack
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.goBack(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_car, "field 'ivCar'");
    target.ivCar = finder.castView(view, R.id.iv_car, "field 'ivCar'");
    view = finder.findRequiredView(source, R.id.tv_car_name, "field 'tvCarName'");
    target.tvCarName = finder.castView(view, R.id.tv_car_name, "field 'tvCarName'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'showPast'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.showPast(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'mEmpty'");
    // mEmpty is declared as a plain View, so it is assigned without castView.
    target.mEmpty = view;
    view = finder.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'commit'");
    target.mBtn = finder.castView(view, R.id.btn, "field 'mBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.commit(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_head, "field 'flHead'");
    target.flHead = finder.castView(view, R.id.fl_head, "field 'flHead'");
  }

  /**
   * Clearing every bound field drops the activity's references to the view tree once it is
   * unbound.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.ivCar = null;
    target.tvCarName = null;
    target.tvRight = null;
    target.rlTitle = null;
    target.lv = null;
    target.llContent = null;
    target.mEmpty = null;
    target.mBtn = null;
    target.flHead = null;
  }
}
