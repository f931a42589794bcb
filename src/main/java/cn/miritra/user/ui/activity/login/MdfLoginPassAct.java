/*
 * Change-password screen with old and new password fields, each with its own show/hide eye icon.
 * Views are looked up by hand instead of through ButterKnife. A shared watcher enables the commit
 * button once both fields are filled, and commit validates both values before calling
 * PassBiz.mdfPass. The IPassView callbacks show and hide the dialog, toast failures, and on
 * success toast and finish.
 */
package cn.miritra.user.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import cn.miritra.user.R;
import cn.miritra.user.adapter.TextWatcherAdapter;
import cn.miritra.user.bean.BaseResponse;
import cn.miritra.user.biz.PassBiz;
import cn.miritra.user.presenter.IPassView;
import cn.miritra.user.ui.activity.TilteActivity;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.ClearEditText;
import cn.miritra.user.view.loading.PagerState;

public class MdfLoginPassAct extends TilteActivity implements IPassView {

    private ClearEditText mEtPwd;
    private ClearEditText mOldEtPwd;
    private Button mBtnCommit;
    private ImageView mIvSee;
    private ImageView mOldIvSee;
    /**
     * isSee and isOldSee track the visibility of the new and old password fields separately, so
     * toggling one leaves the other alone.
     */
    private boolean isSee;
    private boolean isOldSee;
    private PassBiz biz;

    @Override
    protected void onCreateBefore() {
        biz = new PassBiz(this);
    }

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {
        View mView = AppUtils.inflate(R.layout.act_mdf_pass);
        // The views are wired from the inflated root before it is returned as the page content.
        setViewDatas(mView);
        return mView;
    }

    @Override
    protected String setActTitle() {
        return "修改登录密码";
    }

    public void setViewDatas(View view) {
        // findViewById and getView both search the inflated root, since no binder fills these
        // fields.
        mEtPwd = (ClearEditText) view.findViewById(R.id.m_et_pwd);
        mIvSee = (ImageView) getView(view, R.id.m_iv_see);
        mOldEtPwd = (ClearEditText) view.findViewById(R.id.m_et_old_pwd);
        mOldIvSee = (ImageView) getView(view, R.id.m_iv_old_see);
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
        // A single watcher is shared by both fields because either edit needs the same button
        // recheck.
        MyTextChanged adpter = new MyTextChanged();
        mEtPwd.addTextChangedListener(adpter);
        mOldEtPwd.addTextChangedListener(adpter);
    }

    /**
     * The button resets to grey and disabled, then turns yellow and enabled only when both trimmed
     * passwords are non-empty.
     */
    private void setBtnEnable() {
        mBtnCommit.setEnabled(false);
        mBtnCommit.setBackgroundResource(R.drawable.circle_btn_d8);
        String pwd = mEtPwd.getText().toString().trim();
        String oPwd = mOldEtPwd.getText().toString().trim();
        if (!StringUtils.isEmpty(pwd) && !StringUtils.isEmpty(oPwd)) {
            mBtnCommit.setEnabled(true);
            mBtnCommit.setBackgroundResource(R.drawable.circle_btn_yellow_7d20);
        }
    }

    /**
     * Checks run old password empty, old format, new empty, new format; the first failure shows a
     * toast, and mdfPass gets (oldPwd, pwd) only when all four pass.
     */
    private void commit() {
        String pwd = mEtPwd.getText().toString().trim();
        String oldPwd = mOldEtPwd.getText().toString().trim();

        if (StringUtils.isEmpty(oldPwd)) {
            TSUtil.show("旧密码不能为空");
        } else if (!StringUtils.checkPwd(oldPwd)) {
            TSUtil.show("旧密码格式不正确");
        } else if (StringUtils.isEmpty(pwd)) {
            TSUtil.show("新密码不能为空");
        } else if (!StringUtils.checkPwd(pwd)) {
            TSUtil.show("新密码格式不正确");
        } else {
            biz.mdfPass(oldPwd, pwd);
        }
    }

    public void see() {
        // Each tap flips the new-password visibility, starting hidden, and AppUtils updates the
        // field and its icon to match.
        isSee = !isSee;
        AppUtils.setEditTextPassVisible(mEtPwd, isSee, mIvSee);
    }

    public void oldSee() {
        // Same toggle for the old password field, using its own flag and icon.
        isOldSee = !isOldSee;
        AppUtils.setEditTextPassVisible(mOldEtPwd, isOldSee, mOldIvSee);
    }

    @Override
    public void Succeed(BaseResponse bean) {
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
    public void onSussued() {
    }

    @Override
    public void onFailed(String msg) {
        TSUtil.show(msg);
    }


    private class MyTextChanged extends TextWatcherAdapter {
        /**
         * Edits in either password field recompute the commit button.
         */
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            setBtnEnable();
        }
    }
}
