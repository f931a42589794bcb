/*
 * Connects the account-info layout to SetUserInfoAct. bind looks up each required view in source
 * by its id and casts it into the matching target field. It also attaches click listeners that
 * forward taps on seven rows to the activity's mdf handlers. It runs when the activity calls
 * ButterKnife.bind with its inflated page, so the fields stay null until then. unbind, reached
 * through ButterKnife.unbind in onDestroy, clears the seven view fields again.
 */
package cn.miritra.user.activity.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;

public class SetUserInfoAct$$ViewBinder<T extends SetUserInfoAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent from
        // source, so a layout without one of these ids stops binding instead of leaving a null
        // field.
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
        // The row views are not kept in fields; they only carry listeners, and the quoted handler
        // name is used in the error if the row is missing.
        view = finder.findRequiredView(source, R.id.m_rl_avatar, "method 'mdfAvatar'");
        // DebouncingOnClickListener drops a second click that arrives right after the first has
        // been handled, so a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mdfAvatar(v);
            }
        });
        view = finder.findRequiredView(source, R.id.m_rl_username, "method 'mdfUsername'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mdfUsername(v);
            }
        });
        view = finder.findRequiredView(source, R.id.m_rl_addr, "method 'mdfAddr'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mdfAddr(v);
            }
        });
        view = finder.findRequiredView(source, R.id.m_rl_phone, "method 'mdfPhone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mdfPhone(v);
            }
        });
        view = finder.findRequiredView(source, R.id.m_rl_wx, "method 'mdfWx'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mdfWx(v);
            }
        });
        view = finder.findRequiredView(source, R.id.m_rl_QQ, "method 'mdfQQ'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mdfQQ(v);
            }
        });
        view = finder.findRequiredView(source, R.id.m_rl_login_pass, "method 'mdfLoginPass'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mdfLoginPass(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the seven view fields are cleared; the click listeners set in bind stay on the row
        // views.
        target.mTvR01 = null;
        target.mIvIcon = null;
        target.mTvUsername = null;
        target.mTvPhone = null;
        target.mTvWx = null;
        target.mTvQQ = null;
        target.mTvLoginPass = null;
    }
}
