/*
 * Change-password screen with old and new password fields, each with its own show/hide eye icon.
 * One shared watcher enables the commit button only while both fields are non-empty. commit checks
 * the old password and then the new one, each for emptiness and then format, before calling
 * PassBiz.mdfPass(old, new). Succeed shows a toast and closes the screen, and onBefore and onAfter
 * show and hide the loading dialog.
 */
package cn.miritra.user.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.bean.BaseResponse;
import cn.miritra.user.biz.PassBiz;
import cn.miritra.user.lisenter.TextWatcherAdapter;
import cn.miritra.user.presenter.IPassView;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.ClearEditText;
import cn.miritra.user.view.loading.PagerState;

public class MdfLoginPassAct extends TitleActivity implements IPassView {
    /**
     * Created in onCreateBefore with this activity passed as its IPassView.
     */
    public PassBiz biz;
    public ClearEditText mEtPwd;
    public Button mBtnCommit;
    //新密码是否可见
    public boolean isSee;
    public ImageView mIvSee;
    public ClearEditText mOldEtPwd;
    /**
     * Kept separate from isSee so each field toggles on its own; both start hidden.
     */
    public boolean isOldSee;
    public ImageView mOldIvSee;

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
        View view = UIUtils.inflate(R.layout.act_mdf_pass);
        setViewDatas(view);
        return view;
    }

    public void setViewDatas(View view) {
        mEtPwd = view.findViewById(R.id.m_et_pwd);
        mIvSee = (ImageView) getView(view, R.id.m_iv_see);

        mOldEtPwd = view.findViewById(R.id.m_et_old_pwd);
        mOldIvSee = (ImageView) getView(view, R.id.m_iv_old_see);

        //事件
        mIvSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                see();
            }
        });

        mOldIvSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oldSee();
            }
        });

        mBtnCommit = (Button) getView(view, R.id.m_btn_commit);
        mBtnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
        //监听
        MyTextChanged textChanged = new MyTextChanged();
        mEtPwd.addTextChangedListener(textChanged);
        mOldEtPwd.addTextChangedListener(textChanged);
    }

    public class MyTextChanged extends TextWatcherAdapter {
        /**
         * Private constructor, so only this activity creates the watcher.
         */
        private MyTextChanged() {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            setBtnEnable();
        }

    }

    /**
     * 修改提交按钮
     */
    private void setBtnEnable() {
        //按钮置灰
        mBtnCommit.setEnabled(false);
        // Resetting to grey first means emptying either field disables the button again. For
        // example, old "abc" with new "" stays disabled.
        mBtnCommit.setBackgroundResource(R.drawable.bg_c_d8_c_d8_5r);
        //访问数据
        String pwd = mEtPwd.getText().toString().trim();
        // Values are trimmed, so a field holding only spaces counts as empty.
        String pwdOld = mOldEtPwd.getText().toString().trim();
        if (!StringUtils.isEmpty(pwd) && !StringUtils.isEmpty(pwdOld)) {
            mBtnCommit.setEnabled(true);
            mBtnCommit.setBackgroundResource(R.drawable.bg_login_red_r05);
        }
    }

    /**
     * 提交
     */
    private void commit() {
        String pwd = mEtPwd.getText().toString().trim();
        String pwdOld = mOldEtPwd.getText().toString().trim();
        //非空判断
        if (StringUtils.isEmpty(pwdOld)) {
            TSUtil.show("旧密码不能为空");
            return;
        }
        if (!StringUtils.checkPwd(pwdOld)) {
            TSUtil.show("旧密码格式不正确");
            return;
        }

        if (StringUtils.isEmpty(pwd)) {
            TSUtil.show("新密码不能为空");
            return;
        }
        if (!StringUtils.checkPwd(pwd)) {
            TSUtil.show("新密码格式不正确");
            return;
        }
        //提交
        biz.mdfPass(pwdOld, pwd);
    }

    public void see() {
        isSee = !isSee;
        UIUtils.setEditTextPassVisible(mEtPwd, isSee, mIvSee);
    }

    public void oldSee() {
        isOldSee = !isOldSee;
        UIUtils.setEditTextPassVisible(mOldEtPwd, isOldSee, mOldIvSee);
    }

    @Override
    public String setActTitle() {
        return "修改登录密码";
    }

    @Override
    public void onSussued() {

    }

    @Override
    public void Succeed(BaseResponse baseResponse) {
        // Shown before finish so the toast stays visible after the screen closes.
        TSUtil.show("修改登录密码成功");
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
    public void onFailed(String msg) {
        TSUtil.show(msg);
    }
}
