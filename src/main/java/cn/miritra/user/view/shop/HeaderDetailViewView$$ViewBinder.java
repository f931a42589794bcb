/*
 * Binds the nine views of the shop detail header onto HeaderDetailViewView's fields and routes
 * clicks from five of them to its onClick. Each lookup uses findRequiredView, so a layout missing
 * any of these ids fails binding with the quoted description. The location icon, both location
 * texts, the call icon and rlPraise get a DebouncingOnClickListener, while iv03, tvPraise, llStar
 * and tvScore are bound for display only.
 */
package cn.miritra.user.view.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;

public class HeaderDetailViewView$$ViewBinder<T extends HeaderDetailViewView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_location, "field 'ivLocation' and method 'onClick'");
    target.ivLocation = (ImageView) finder.castView(view, R.id.iv_location, "field 'ivLocation'");
    // DebouncingOnClickListener ignores clicks that arrive before the previous debounced click has
    // finished being handled, so a quick double tap posts one event; doClick hands the view to the
    // target's onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onClick'");
    target.tvLocation = (TextView) finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_location01, "field 'tvLocation01' and method 'onClick'");
    target.tvLocation01 = (TextView) finder.castView(view, R.id.tv_location01, "field 'tvLocation01'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_call, "field 'ivCall' and method 'onClick'");
    target.ivCall = (ImageView) finder.castView(view, R.id.iv_call, "field 'ivCall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // From here on, the views carry no listener and are only filled by the target's
    // dealWithTheView.
    view = finder.findRequiredView(source, R.id.iv03, "field 'iv03'");
    target.iv03 = (ImageView) finder.castView(view, R.id.iv03, "field 'iv03'");
    view = finder.findRequiredView(source, R.id.tv_praise, "field 'tvPraise'");
    target.tvPraise = (TextView) finder.castView(view, R.id.tv_praise, "field 'tvPraise'");
    view = finder.findRequiredView(source, R.id.ll_star, "field 'llStar'");
    target.llStar = (LinearLayout) finder.castView(view, R.id.ll_star, "field 'llStar'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
    target.tvScore = (TextView) finder.castView(view, R.id.tv_score, "field 'tvScore'");
    // rlPraise is cast to LinearLayout, so the view with this id must be a LinearLayout or the
    // cast fails.
    view = finder.findRequiredView(source, R.id.rl_praise, "field 'rlPraise' and method 'onClick'");
    target.rlPraise = (LinearLayout) finder.castView(view, R.id.rl_praise, "field 'rlPraise'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears every field bound above; the click listeners stay attached to the views themselves.
    target.ivLocation = null;
    target.tvLocation = null;
    target.tvLocation01 = null;
    target.ivCall = null;
    target.iv03 = null;
    target.tvPraise = null;
    target.llStar = null;
    target.tvScore = null;
    target.rlPraise = null;
  }
}
