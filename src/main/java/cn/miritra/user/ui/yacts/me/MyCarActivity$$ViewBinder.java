/*
 * Connects a MyCarActivity to its inflated layout. bind looks up each required view by resource id
 * in the given source and casts it into the matching activity field. For clickable ids, bind also
 * attaches a debouncing click listener that passes the tapped view to an activity method. unbind
 * later clears the same fields, so bind must run before any field or handler is used, and unbind
 * only after. The source object goes straight to the finder, so the binder works on whatever root
 * view the caller supplies.
 */
package cn.miritra.user.ui.yacts.me;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;
import cn.miritra.user.view.CircleImageView;

/**
 * The type parameter lets one binder serve MyCarActivity or any subclass, because every field and
 * handler is reached only through target.
 */
public class MyCarActivity$$ViewBinder<T extends MyCarActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final because the anonymous listeners below capture it, and each listener calls back
   * into that same activity for as long as the view keeps it. The description strings name the
   * field or method and show up in the finder's error when an id is missing or has the wrong view
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener is attached right after its own lookup,
    // before view is reassigned, so it lands on the right view.
    View view;
    view = finder.findRequiredView(source, R.id.iv_car, "field 'ivCar'");
    target.ivCar = finder.castView(view, R.id.iv_car, "field 'ivCar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tv_city'");
    target.tv_city = finder.castView(view, R.id.tv_city, "field 'tv_city'");
    view = finder.findRequiredView(source, R.id.tv_km, "field 'tv_km'");
    target.tv_km = finder.castView(view, R.id.tv_km, "field 'tv_km'");
    view = finder.findRequiredView(source, R.id.tv_car_dis, "field 'tvCarDis'");
    target.tvCarDis = finder.castView(view, R.id.tv_car_dis, "field 'tvCarDis'");
    view = finder.findRequiredView(source, R.id.tv_birth, "field 'tvBirth'");
    target.tvBirth = finder.castView(view, R.id.tv_birth, "field 'tvBirth'");
    view = finder.findRequiredView(source, R.id.et_travel, "field 'mEtTravel'");
    target.mEtTravel = finder.castView(view, R.id.et_travel, "field 'mEtTravel'");
    view = finder.findRequiredView(source, R.id.et_engineNum, "field 'et_engineNum'");
    target.et_engineNum = finder.castView(view, R.id.et_engineNum, "field 'et_engineNum'");
    view = finder.findRequiredView(source, R.id.et_frameNo, "field 'et_frameNo'");
    target.et_frameNo = finder.castView(view, R.id.et_frameNo, "field 'et_frameNo'");
    // This id both fills a field and gets a click handler, which is why its description names
    // both; the same lookup result serves the cast and setOnClickListener.
    view = finder.findRequiredView(source, R.id.ll_start_time, "field 'llStartTime' and method 'choseRoadTime'");
    target.llStartTime = finder.castView(view, R.id.ll_start_time, "field 'llStartTime'");
    // The debouncing listener drops a rapid repeat tap, so choseRoadTime runs once per tap rather
    // than opening the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.choseRoadTime(p0);
      }
    });
    // Like ll_start_time, this row is kept as a field and also forwards its clicks, here to
    // chooseEngine.
    view = finder.findRequiredView(source, R.id.ll_engine, "field 'llEngine' and method 'chooseEngine'");
    target.llEngine = finder.castView(view, R.id.ll_engine, "field 'llEngine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.chooseEngine(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_frameNo, "field 'll_frameNo'");
    target.ll_frameNo = finder.castView(view, R.id.ll_frameNo, "field 'll_frameNo'");
    view = finder.findRequiredView(source, R.id.ll_engineNum, "field 'll_engineNum'");
    target.ll_engineNum = finder.castView(view, R.id.ll_engineNum, "field 'll_engineNum'");
    view = finder.findRequiredView(source, R.id.ll_year, "field 'llYear' and method 'chooseYear'");
    target.llYear = finder.castView(view, R.id.ll_year, "field 'llYear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.chooseYear(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_province, "field 'tvProvince' and method 'chooseProvince'");
    target.tvProvince = finder.castView(view, R.id.tv_province, "field 'tvProvince'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.chooseProvince(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_carNum, "field 'tvCarNum'");
    target.tvCarNum = finder.castView(view, R.id.tv_carNum, "field 'tvCarNum'");
    view = finder.findRequiredView(source, R.id.ll_travel, "field 'llTravel' and method 'rightMill'");
    target.llTravel = finder.castView(view, R.id.ll_travel, "field 'llTravel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rightMill(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_emotion, "field 'tvEmotion'");
    target.tvEmotion = finder.castView(view, R.id.tv_emotion, "field 'tvEmotion'");
    view = finder.findRequiredView(source, R.id.tv_year_birth, "field 'tvYearBirth'");
    target.tvYearBirth = finder.castView(view, R.id.tv_year_birth, "field 'tvYearBirth'");
    // Both ll_start_time and m_tv_road_time open the road-time picker, through two separate
    // handler methods on the activity.
    view = finder.findRequiredView(source, R.id.m_tv_road_time, "field 'mTvRoadTime' and method 'choseRoadTimes'");
    target.mTvRoadTime = finder.castView(view, R.id.m_tv_road_time, "field 'mTvRoadTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.choseRoadTimes(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_noCar, "field 'llNorCar'");
    target.llNorCar = finder.castView(view, R.id.ll_noCar, "field 'llNorCar'");
    view = finder.findRequiredView(source, R.id.ll_myCar, "field 'llMyCar'");
    target.llMyCar = finder.castView(view, R.id.ll_myCar, "field 'llMyCar'");
    // From here on the ids carry only click handlers and no fields, so unbind has nothing to clear
    // for them; a missing id still makes findRequiredView fail.
    view = finder.findRequiredView(source, R.id.btn_search, "method 'search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.search(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_iv_msg, "method 'carMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.carMsg(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_city, "method 'chooseCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.chooseCity(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_maintain, "method 'maintain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.maintain(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_01, "method 'tv1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv1(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_01, "method 'save01'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.save01(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_freshCar, "method 'save02'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.save02(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_02, "method 'tv2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv2(p0);
      }
    });
    // Last lookup; the add-car row forwards to addnewCar, which opens the brand chooser.
    view = finder.findRequiredView(source, R.id.ll_add, "method 'addnewCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addnewCar(p0);
      }
    });
  }

  /**
   * Nulls exactly the twenty-two fields set in bind so the activity stops referring to the views;
   * the click listeners stay attached to the views themselves and are not removed here.
   */
  @Override public void unbind(T target) {
    target.ivCar = null;
    target.tvName = null;
    target.tv_city = null;
    target.tv_km = null;
    target.tvCarDis = null;
    target.tvBirth = null;
    target.mEtTravel = null;
    target.et_engineNum = null;
    target.et_frameNo = null;
    target.llStartTime = null;
    target.llEngine = null;
    target.ll_frameNo = null;
    target.ll_engineNum = null;
    target.llYear = null;
    target.tvProvince = null;
    target.tvCarNum = null;
    target.llTravel = null;
    target.tvEmotion = null;
    target.tvYearBirth = null;
    target.mTvRoadTime = null;
    target.llNorCar = null;
    target.llMyCar = null;
  }
}
