/*
 * Password login screen. A shared text watcher enables the login button once both the phone or
 * user name and the password are filled. The eye icon toggles password visibility. login validates
 * the input and calls LoginBiz.loginByPwd, and on success the screen posts itself on EventBus,
 * which closes LoginActivity, and then finishes.
 */
package cn.miritra.user.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.adapter.TextWatcherAdapter;
import cn.miritra.user.bean.LoginResponse;
import cn.miritra.user.biz.LoginBiz;
import cn.miritra.user.presenter.ILoginView;
import cn.miritra.user.ui.activity.TilteActivity;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.KeyBoardUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.ClearEditText;
import cn.miritra.user.view.loading.PagerState;

import de.greenrobot.event.EventBus;

public class LoginPwdAct extends TilteActivity implements ILoginView {

    @Bind(R.id.m_et_phone)
    ClearEditText mEtPhone;
    @Bind(R.id.m_et_pwd)
    EditText mEtPwd;
    @Bind(R.id.m_btn_login)
    Button mBtnLogin;

    private boolean isSee;

    private LoginBiz biz;

    @Override
    protected void onCreateBefore() {
        biz = new LoginBiz(this);
    }

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {
        View mView = AppUtils.inflate(R.layout.act_login_pwd);
        ButterKnife.bind(this, mView);
        setViewDatas();
        return mView;
    }

    private void setViewDatas() {
        // One watcher instance serves both fields, since either edit needs the same recheck.
        MyTextChanged adapter = new MyTextChanged();
        mEtPhone.addTextChangedListener(adapter);
        mEtPwd.addTextChangedListener(adapter);
    }

    /**
     * The button is reset to grey and disabled first, then enabled in red only when both trimmed
     * values are non-empty.
     */
    private void setBtnEnable() {
        mBtnLogin.setEnabled(false);
        mBtnLogin.setBackgroundResource(R.drawable.circle_btn_d8);
        // 密码
        String pwd = mEtPwd.getText().toString().trim();
        // 电话号
        String phone = mEtPhone.getText().toString().trim();
        if (!StringUtils.isEmpty(pwd) && !StringUtils.isEmpty(phone)) {
            mBtnLogin.setEnabled(true);
            mBtnLogin.setBackgroundResource(R.drawable.circle_btn_red_3d5a);
        }
    }

    @Override
    protected String setActTitle() {
        return "密码登录";
    }

    @OnClick(R.id.m_iv_see)
    public void see(View v) {
        // isSee flips on each tap, starting hidden, so odd taps show the password and even taps
        // hide it again.
        isSee = !isSee;
        // The clicked view is the eye icon itself, passed on so AppUtils can update it.
        ImageView mIvSee = (ImageView) v;
        AppUtils.setEditTextPassVisible(mEtPwd, isSee, mIvSee);
    }

    @OnClick(R.id.m_btn_login)
    public void login(View v) {
        KeyBoardUtils.closeKeybord(this);

        // 获取数据
        String phone = mEtPhone.getText().toString().trim();
        String pwd = mEtPwd.getText().toString().trim();

        // Checks run in the order phone empty, password empty, password format; the first failure
        // shows a toast, and loginByPwd runs only when all pass.
        if (StringUtils.isEmpty(phone)) {
            TSUtil.show("手机号/用户名不能为空");
        } else if (StringUtils.isEmpty(pwd)) {
            TSUtil.show("密码不能为空");
        } else if (!StringUtils.checkPwd(pwd)) {
            TSUtil.show("密码格式不正确");
        } else {
            biz.loginByPwd(phone, pwd);
        }
    }

    @Override
    public void onBefore() {
        dialog.show();
    }

    @Override
    public void onAfter() {
        dialog.dismiss();
    }

    @Override
    public void onSussued() {
    }

    @Override
    public void onFailed(String msg) {
        TSUtil.show(msg);
    }

    @Override
    public void loginSucceed(LoginResponse bean) {
        // 通知登录成功
        EventBus.getDefault().post(this);
        finish();
    }

    private class MyTextChanged extends TextWatcherAdapter {
        /**
         * Every text change in either field recomputes the login button.
         */
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            setBtnEnable();
        }
    }
}
