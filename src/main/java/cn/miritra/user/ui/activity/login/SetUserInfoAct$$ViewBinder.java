/*
 * Binds the seven display views of SetUserInfoAct into its fields and wires seven row containers
 * so that clicks reach the matching handler methods. bind must run before the activity touches any
 * bound field. unbind clears those fields again. Each lookup is required, so a missing id fails
 * with an exception that names the field or method.
 */
package cn.miritra.user.ui.activity.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;

public class SetUserInfoAct$$ViewBinder<T extends SetUserInfoAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each lookup result is either cast into a field or
    // given a click listener.
    View view;
    view = finder.findRequiredView(source, R.id.m_tv_r01, "field 'mTvR01'");
    target.mTvR01 = finder.castView(view, R.id.m_tv_r01, "field 'mTvR01'");
    view = finder.findRequiredView(source, R.id.m_iv_icon, "field 'mIvIcon'");
    target.mIvIcon = finder.castView(view, R.id.m_iv_icon, "field 'mIvIcon'");
    view = finder.findRequiredView(source, R.id.m_tv_username, "field 'mTvUsername'");
    target.mTvUsername = finder.castView(view, R.id.m_tv_username, "field 'mTvUsername'");
    view = finder.findRequiredView(source, R.id.m_tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.m_tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.m_tv_wx, "field 'mTvWx'");
    target.mTvWx = finder.castView(view, R.id.m_tv_wx, "field 'mTvWx'");
    view = finder.findRequiredView(source, R.id.m_tv_QQ, "field 'mTvQQ'");
    target.mTvQQ = finder.castView(view, R.id.m_tv_QQ, "field 'mTvQQ'");
    view = finder.findRequiredView(source, R.id.m_tv_login_pass, "field 'mTvLoginPass'");
    target.mTvLoginPass = finder.castView(view, R.id.m_tv_login_pass, "field 'mTvLoginPass'");
    // The row containers are never stored, only given listeners; each listener forwards the
    // clicked view to the activity's handler.
    view = finder.findRequiredView(source, R.id.m_rl_avatar, "method 'mdfAvatar'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap on a row starts
    // its action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.mdfAvatar(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_rl_username, "method 'mdfUsername'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.mdfUsername(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_rl_addr, "method 'mdfAddr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.mdfAddr(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_rl_phone, "method 'mdfPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.mdfPhone(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_rl_wx, "method 'mdfWx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.mdfWx(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_rl_QQ, "method 'mdfQQ'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.mdfQQ(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_rl_login_pass, "method 'mdfLoginPass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.mdfLoginPass(p0);
      }
    });
  }

  /**
   * Only the seven view fields are nulled; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mTvR01 = null;
    target.mIvIcon = null;
    target.mTvUsername = null;
    target.mTvPhone = null;
    target.mTvWx = null;
    target.mTvQQ = null;
    target.mTvLoginPass = null;
  }
}
