/*
 * Lets a user set a login password or skip it. Typing in the password field turns the commit
 * button on or off. The eye icon toggles whether the password is visible. Commit checks the
 * password locally and hands it to PassBiz. Succeed marks the password as set in the cached user,
 * posts this activity on the EventBus and closes. The title bar's right-hand text closes the
 * screen without setting anything.
 */
package cn.miritra.user.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import cn.miritra.user.R;
import cn.miritra.user.adapter.TextWatcherAdapter;
import cn.miritra.user.bean.BaseResponse;
import cn.miritra.user.biz.PassBiz;
import cn.miritra.user.cons.Users;
import cn.miritra.user.presenter.IPassView;
import cn.miritra.user.ui.activity.TilteActivity;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.ClearEditText;
import cn.miritra.user.view.loading.PagerState;

import de.greenrobot.event.EventBus;

/**
 * 设置登录密码页面
 */
public class SetLoginPassAct extends TilteActivity implements IPassView {
    private PassBiz biz;
    private ClearEditText mEtPwd;
    private ImageView mIvSee;
    private Button mBtnCommit;
    /**
     * This starts false, so the password begins hidden, and each tap on the eye icon flips it.
     */
    private boolean isSee;

    @Override
    protected void onCreateBefore() {
        // The biz gets this activity as its IPassView, so its results arrive through Succeed and
        // onFailed.
        biz = new PassBiz(this);
    }

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {
        View mView = AppUtils.inflate(R.layout.act_set_login_pass);
        setViewDatas(mView);
        return mView;
    }

    @Override
    protected String setActTitle() {
        // Building the title also wires the skip action, which finishes the screen without calling
        // the biz.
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
        mIvSee = getView(view, R.id.m_iv_see);
        mIvSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                see();
            }
        });
        mBtnCommit = getView(view, R.id.m_btn_commit);
        mBtnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
        mEtPwd.addTextChangedListener(new MyTextChanged());
    }

    /**
     * 设置提交按钮的颜色
     */
    private void setBtnEnable() {
        // The button goes back to disabled and grey on every change, and only non-empty trimmed
        // text re-enables it in yellow.
        mBtnCommit.setEnabled(false);
        mBtnCommit.setBackgroundResource(R.drawable.circle_btn_d8);
        String pwd = mEtPwd.getText().toString().trim();
        if (!StringUtils.isEmpty(pwd)) {
            mBtnCommit.setEnabled(true);
            mBtnCommit.setBackgroundResource(R.drawable.circle_btn_yellow_7d20);
        }
    }

    private void commit() {
        // The trimmed value is both the one validated and the one sent, so outer spaces are never
        // part of the password.
        String pwd = mEtPwd.getText().toString().trim();
        if (StringUtils.isEmpty(pwd)) {
            TSUtil.show("密码不能为空");
        } else if (!StringUtils.checkPwd(pwd)) {
            TSUtil.show("密码格式不正确");
        } else {
            biz.setPass(pwd);
        }
    }

    public void see() {
        isSee = !isSee;
        // The toggled flag and the icon view are passed together so the field and the icon stay in
        // step.
        AppUtils.setEditTextPassVisible(mEtPwd, isSee, mIvSee);
    }

    @Override
    public void Succeed(BaseResponse bean) {
        Users user = SPUtils.getUserInfo();
        // Storing "1" records that a login password now exists, and the whole user object is
        // written back to the cache.
        user.isLoginPassSet = "1";
        SPUtils.changeUserInfo(user);
        // Posting this activity tells subscribers the password state changed before the screen
        // closes.
        EventBus.getDefault().post(this);
        TSUtil.show("设置登录密码成功");
        finish();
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
        // The failure message is shown and the screen stays open, so the user can edit the
        // password and try again.
        TSUtil.show(msg);
    }

    private class MyTextChanged extends TextWatcherAdapter {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            setBtnEnable();
        }
    }
}
