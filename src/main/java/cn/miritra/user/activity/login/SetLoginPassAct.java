/*
 * Lets a signed-in user set a login password or skip doing so. The entered password is checked
 * locally and sent with PassBiz.setPass. Success arrives at Succeed, which flags the stored user
 * info as having a password, posts this activity on EventBus, shows a toast and closes. The commit
 * button is enabled only while the field holds non-blank text, and the eye icon toggles the field
 * between masked and plain text.
 */
package cn.miritra.user.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.application.Users;
import cn.miritra.user.bean.BaseResponse;
import cn.miritra.user.biz.PassBiz;
import cn.miritra.user.lisenter.TextWatcherAdapter;
import cn.miritra.user.presenter.IPassView;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.ClearEditText;
import cn.miritra.user.view.loading.PagerState;

import de.greenrobot.event.EventBus;

/**
 * 设置登陆密码
 */
public class SetLoginPassAct extends TitleActivity implements IPassView {
    public ClearEditText mEtPwd;
    public ImageView mIvSee;
    public Button mBtnCommit;
    public boolean isSee;
    public PassBiz biz;

    @Override
    public void onCreateBefore() {
        biz = new PassBiz(this);
    }

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        View view = UIUtils.inflate(R.layout.act_set_login_pass);
        setViewDatas(view);
        return view;
    }

    @Override
    public String setActTitle() {
        // Besides returning the title, this method sets up the title bar's right-hand action,
        // which closes the screen without setting a password.
        mTitleView.setRightText("暂不设置");
        mTitleView.setRightTextClickLisenter(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        return "设置登录密码";
    }

    public void setViewDatas(View view) {
        mEtPwd = (ClearEditText) view.findViewById(R.id.m_et_pwd);
        mIvSee = (ImageView) getView(view, R.id.m_iv_see);
        mIvSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                see();
            }
        });

        mBtnCommit = (Button) getView(view, R.id.m_btn_commit);
        mBtnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });

        mEtPwd.addTextChangedListener(new MyTextChanged());
    }

    /**
     * The button defaults to disabled with the grey background. It switches to red and enabled
     * only when the trimmed text is non-empty.
     */
    private void setBtnEnable() {
        mBtnCommit.setEnabled(false);
        mBtnCommit.setBackgroundResource(R.drawable.bg_c_d8_c_d8_5r);
        if (!StringUtils.isEmpty(mEtPwd.getText().toString().trim())) {
            mBtnCommit.setEnabled(true);
            mBtnCommit.setBackgroundResource(R.drawable.bg_login_red_r05);
        }
    }

    private void commit() {
        // The password is trimmed before the checks and before sending, so leading or trailing
        // spaces are never part of it.
        String pwd = mEtPwd.getText().toString().trim();
        if (StringUtils.isEmpty(pwd)) {
            TSUtil.show("密码不能为空");
            return;
        }
        // The format rules live in StringUtils.checkPwd. A failure stops here with a toast, and
        // nothing is sent.
        if (!StringUtils.checkPwd(pwd)) {
            TSUtil.show("密码格式不正确");
            return;
        }

        biz.setPass(pwd);
    }

    public void see() {
        // isSee starts false, so the first tap passes true and reveals the text; each later tap
        // flips it.
        isSee = !isSee;
        UIUtils.setEditTextPassVisible(mEtPwd, isSee, mIvSee);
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
    public void Succeed(BaseResponse response) {
        // 更新用户信息
        Users userInfo = SPUtils.getUserInfo();
        // The flag is stored as the string "1" and saved back, so later reads of the user info see
        // the password as set.
        userInfo.isLoginPassSet = "1";
        SPUtils.changeUserInfo(userInfo);

        //通知个人中心，刷新界面
        EventBus.getDefault().post(this);
        TSUtil.show("设置登录密码成功");
        finish();
    }

    @Override
    public void onFailed(String msg) {
        TSUtil.show(msg);
    }

    public class MyTextChanged extends TextWatcherAdapter {
        private MyTextChanged() {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            // The button state is re-evaluated on every change, so it tracks the field as the user
            // types.
            setBtnEnable();
        }
    }
}
