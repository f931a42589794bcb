/*
 * Confirmation screen shown after registration (intent extra type 1) or after a password reset
 * (any other type). type is set only in setActTitle, so initSucceedView relabels the texts and
 * login posts "rebuild" on EventBus only if setActTitle has already run. Otherwise the button just
 * closes the screen.
 */
package cn.miritra.user.ui.welcome;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.ui.activity.TilteActivity;
import cn.miritra.user.view.loading.PagerState;

import de.greenrobot.event.EventBus;

/**
 * 注册成功
 */
public class FindPwdActivity extends TilteActivity {
    @Bind(R.id.tv_forget)
    public TextView tv_forget;//标题:
    @Bind(R.id.btn_login)
    public Button btn_login;//按钮

    @OnClick(R.id.btn_login)
    public void login(View v) {
        if (type == 1) {
            EventBus.getDefault().post("rebuild");
            finish();
        } else {
            finish();
        }
    }

    /**
     * Stays 0 until setActTitle reads the intent extra.
     */
    private int type = 0;

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {
        View view = View.inflate(this, R.layout.activity_find_pwd, null);
        ButterKnife.bind(this, view);
        if (type == 1) {
            btn_login.setText("进入首页");
            tv_forget.setText("注册成功");
        }
        return view;
    }

    @Override
    protected String setActTitle() {
        type = getIntent().getIntExtra("type", 0);
        return type == 1 ? "注册成功" : "重置密码成功";
    }
}
