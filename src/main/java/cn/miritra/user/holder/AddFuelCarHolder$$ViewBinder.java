/*
 * Implements ButterKnife.ViewBinder for AddFuelCarHolder. bind finds eight required views by id,
 * casts them onto the holder's fields and wires three of them to holder methods, and unbind nulls
 * all eight fields. A tap on either card-type row goes to zsh or zsy, and a tap on the commit
 * button goes to commit.
 */
package cn.miritra.user.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;
import cn.miritra.user.view.ClearEditText;
import cn.miritra.user.view.XEditText;

public class AddFuelCarHolder$$ViewBinder<T extends AddFuelCarHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.m_iv_zsh, "field 'mIvZsh'");
        target.mIvZsh = finder.castView(view, R.id.m_iv_zsh, "field 'mIvZsh'");
        // The description names both the field and the method, so a missing view is reported
        // against both bindings.
        view = finder.findRequiredView(source, R.id.m_rl_zsh, "field 'mRlZsh' and method 'zsh'");
        target.mRlZsh = finder.castView(view, R.id.m_rl_zsh, "field 'mRlZsh'");
        // Clicks reach zsh through ButterKnife's DebouncingOnClickListener, which drops rapid
        // repeat clicks, and the same wrapper guards zsy and commit.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.zsh(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.m_iv_szy, "field 'mIvSzy'");
        target.mIvSzy = finder.castView(view, R.id.m_iv_szy, "field 'mIvSzy'");
        view = finder.findRequiredView(source, R.id.m_rl_zsy, "field 'mRlZsy' and method 'zsy'");
        target.mRlZsy = finder.castView(view, R.id.m_rl_zsy, "field 'mRlZsy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.zsy(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.m_et_nickname, "field 'mEtNickname'");
        target.mEtNickname = finder.castView(view, R.id.m_et_nickname, "field 'mEtNickname'");
        view = finder.findRequiredView(source, R.id.m_et_phone, "field 'mEtPhone'");
        target.mEtPhone = finder.castView(view, R.id.m_et_phone, "field 'mEtPhone'");
        view = finder.findRequiredView(source, R.id.m_et_car, "field 'mEtCar'");
        target.mEtCar = finder.castView(view, R.id.m_et_car, "field 'mEtCar'");
        // A tap here runs the holder's validation and confirmation dialog. The holder sets the
        // button's enabled state, and that state decides whether taps arrive at all.
        view = finder.findRequiredView(source, R.id.m_btn_commit, "field 'mBtnCommit' and method 'commit'");
        target.mBtnCommit = finder.castView(view, R.id.m_btn_commit, "field 'mBtnCommit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.commit(p0);
            }
        });
    }

    /**
     * Only the field references are cleared, and the click listeners set in bind stay attached to
     * the views.
     */
    @Override
    public void unbind(T target) {
        target.mIvZsh = null;
        target.mRlZsh = null;
        target.mIvSzy = null;
        target.mRlZsy = null;
        target.mEtNickname = null;
        target.mEtPhone = null;
        target.mEtCar = null;
        target.mBtnCommit = null;
    }
}
