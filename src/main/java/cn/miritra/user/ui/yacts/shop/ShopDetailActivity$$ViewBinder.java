/*
 * Wires the ShopDetailActivity layout to the activity. bind looks up sixteen views by id in the
 * source view and casts each into the matching activity field. For seven of them it also installs
 * a click listener that forwards to an activity handler. unbind clears the same sixteen fields.
 * ButterKnife.bind(this, view) in initSucceedView reaches bind with the freshly inflated layout as
 * source, so every id used here must exist in that layout.
 */
package cn.miritra.user.ui.yacts.shop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;

/**
 * T is bounded by ShopDetailActivity so this binder, in the same package, can assign the
 * activity's package-private fields and call its public handlers directly.
 */
public class ShopDetailActivity$$ViewBinder<T extends ShopDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step pairs findRequiredView, which fails with the quoted description if the id is absent,
   * with castView, which fails if the view is not of the field's type. A missing or mistyped view
   * therefore stops binding at that point rather than leaving a null field behind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'back'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener ignores a click that arrives before an earlier click from any such
    // listener has been re-enabled on the main thread, so a quick double tap reaches the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_complain, "field 'tvComplain' and method 'complain'");
    target.tvComplain = finder.castView(view, R.id.tv_complain, "field 'tvComplain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.complain(p0);
      }
    });
    // Display-only views: they are bound to fields but get no listener.
    view = finder.findRequiredView(source, R.id.iv01, "field 'iv01'");
    target.iv01 = finder.castView(view, R.id.iv01, "field 'iv01'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_limitTmie, "field 'tvLimitTmie'");
    target.tvLimitTmie = finder.castView(view, R.id.tv_limitTmie, "field 'tvLimitTmie'");
    view = finder.findRequiredView(source, R.id.iv_location, "field 'ivLocation' and method 'location'");
    target.ivLocation = finder.castView(view, R.id.iv_location, "field 'ivLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.location(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'locationTv'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.locationTv(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_call, "field 'ivCall' and method 'call'");
    target.ivCall = finder.castView(view, R.id.iv_call, "field 'ivCall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.call(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv03, "field 'iv03'");
    target.iv03 = finder.castView(view, R.id.iv03, "field 'iv03'");
    view = finder.findRequiredView(source, R.id.tv_praise, "field 'tvPraise'");
    target.tvPraise = finder.castView(view, R.id.tv_praise, "field 'tvPraise'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tv_score, "field 'tvScore'");
    // rlPraise is typed RippleView, so castView requires the layout element to be that custom
    // view.
    view = finder.findRequiredView(source, R.id.rl_praise, "field 'rlPraise' and method 'praise'");
    target.rlPraise = finder.castView(view, R.id.rl_praise, "field 'rlPraise'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.praise(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_serv, "field 'fl_serv'");
    target.fl_serv = finder.castView(view, R.id.fl_serv, "field 'fl_serv'");
    view = finder.findRequiredView(source, R.id.ll_star, "field 'll_star'");
    target.ll_star = finder.castView(view, R.id.ll_star, "field 'll_star'");
    view = finder.findRequiredView(source, R.id.rl_bannar, "field 'rl_bannar'");
    target.rl_bannar = finder.castView(view, R.id.rl_bannar, "field 'rl_bannar'");
    // The field is assigned before its listener is attached, so collection, which reads and flips
    // btn_coll's selected state, always finds it set.
    view = finder.findRequiredView(source, R.id.btn_coll, "field 'btn_coll' and method 'collection'");
    target.btn_coll = finder.castView(view, R.id.btn_coll, "field 'btn_coll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.collection(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields bind assigned, so the activity drops its view references; the click
   * listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvComplain = null;
    target.iv01 = null;
    target.tvName = null;
    target.tvLimitTmie = null;
    target.ivLocation = null;
    target.tvLocation = null;
    target.ivCall = null;
    target.iv03 = null;
    target.tvPraise = null;
    target.tvScore = null;
    target.rlPraise = null;
    target.fl_serv = null;
    target.ll_star = null;
    target.rl_bannar = null;
    target.btn_coll = null;
  }
}
