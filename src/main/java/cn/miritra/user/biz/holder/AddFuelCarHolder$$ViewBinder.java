/*
 * Connects an AddFuelCarHolder to its inflated layout when ButterKnife.bind(this, view) runs in
 * initView. bind looks up each required view by id under source, casts it to the field's type and
 * stores it on the target. It also attaches debounced click listeners that forward taps on the two
 * RelativeLayouts and the commit button to zsh, zsy and commit. unbind sets the eight view fields
 * back to null, and the holder's handlers read those fields directly, so bind must run before
 * them.
 */
package cn.miritra.user.biz.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.miritra.user.R;
import cn.miritra.user.view.ClearEditText;
import cn.miritra.user.view.XEditText;

public class AddFuelCarHolder$$ViewBinder<T extends cn.miritra.user.biz.holder.AddFuelCarHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The quoted description is only used in ButterKnife's error text: findRequiredView throws
        // if the id is absent under source, and castView throws if the view is not an ImageView.
        target.mIvZsh = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.m_iv_zsh, "field 'mIvZsh'"), R.id.m_iv_zsh, "field 'mIvZsh'");
        View view;
        // One lookup serves both the field and the click handler, which is why the description
        // names the field and the method together.
        view = (View) finder.findRequiredView(source, R.id.m_rl_zsh, "field 'mRlZsh' and method 'zsh'");
        target.mRlZsh = (RelativeLayout) finder.castView(view, R.id.m_rl_zsh, "field 'mRlZsh'");
        // DebouncingOnClickListener calls doClick and ignores a second tap that arrives before the
        // re-enable posted by the first one, so a quick double tap runs zsh once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.zsh(v);
            }
        });
        target.mIvSzy = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.m_iv_szy, "field 'mIvSzy'"), R.id.m_iv_szy, "field 'mIvSzy'");
        view = (View) finder.findRequiredView(source, R.id.m_rl_zsy, "field 'mRlZsy' and method 'zsy'");
        target.mRlZsy = (RelativeLayout) finder.castView(view, R.id.m_rl_zsy, "field 'mRlZsy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.zsy(v);
            }
        });
        target.mEtNickname = (ClearEditText) finder.castView((View) finder.findRequiredView(source, R.id.m_et_nickname, "field 'mEtNickname'"), R.id.m_et_nickname, "field 'mEtNickname'");
        target.mEtPhone = (XEditText) finder.castView((View) finder.findRequiredView(source, R.id.m_et_phone, "field 'mEtPhone'"), R.id.m_et_phone, "field 'mEtPhone'");
        target.mEtCar = (XEditText) finder.castView((View) finder.findRequiredView(source, R.id.m_et_car, "field 'mEtCar'"), R.id.m_et_car, "field 'mEtCar'");
        view = (View) finder.findRequiredView(source, R.id.m_btn_commit, "field 'mBtnCommit' and method 'commit'");
        target.mBtnCommit = (Button) finder.castView(view, R.id.m_btn_commit, "field 'mBtnCommit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.commit(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared here; the click listeners stay on the views and
        // still refer to target.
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
