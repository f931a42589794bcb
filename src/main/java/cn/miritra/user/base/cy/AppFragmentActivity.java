/*
 * Activity that shows the fragment returned by getFragment in R.id.fl_comment of fmt_comment, with
 * no title bar and a transparent status bar.
 */
package cn.miritra.user.base.cy;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import cn.miritra.user.R;
import cn.miritra.user.base.cy.titlebar.DefTitleBar;

public abstract class AppFragmentActivity extends cn.miritra.user.base.cy.titlebar.AppActivity {
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // commitAllowingStateLoss does not throw if the state was already saved, but the
        // transaction can then be lost on restore. replace removes any fragment already in the
        // container.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_comment, getFragment())
                .commitAllowingStateLoss();

        TitleBarUtil.setStatusBarColorTrans(this);
    }

    public abstract Fragment getFragment();

    @Override
    public void setTitle(DefTitleBar mTitleBar) {

    }

    @Override
    public boolean isNeedTitle() {
        return false;
    }

    @Override
    public Object getLayout() {
        return R.layout.fmt_comment;
    }
}
