/*
 * Lets the user change their user name in two server steps through MdfUserNameBiz, which reports
 * back through the IUserNameView callbacks below. A tap on commit checks the trimmed input
 * locally, then calls the biz with mode 1. When checkUserNameSucceed fires, it shows a confirm
 * dialog, and that dialog's second button sends mode 2 with the same name. onSussued(String) then
 * writes the new name into the stored user info, marks the name as modified, posts this activity
 * on EventBus and closes. The commit button is enabled only while the field holds non-blank text.
 */
package cn.miritra.user.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.application.Users;
import cn.miritra.user.biz.MdfUserNameBiz;
import cn.miritra.user.lisenter.TextWatcherAdapter;
import cn.miritra.user.presenter.IUserNameView;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.dialog.DialogManager;
import cn.miritra.user.view.loading.PagerState;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;

import de.greenrobot.event.EventBus;

public class MdfUserNameAct extends TitleActivity implements IUserNameView {
    public EditText mEtUserName;
    public Button mBtnCommit;
    public MdfUserNameBiz biz;

    @Override
    public void onCreateBefore() {
        // This activity, which implements IUserNameView, is handed to the biz as the target for
        // its callbacks.
        biz = new MdfUserNameBiz(this);
    }

    @Override
    public PagerState doOnLoadData() {
        // Nothing is loaded up front, so the page state is always SUCCEED.
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        View view = UIUtils.inflate(R.layout.act_mdf_name);
        setViewDatas(view);
        return view;
    }

    private void setViewDatas(View view) {
        mEtUserName = (EditText) getView(view, R.id.m_et_username);
        mBtnCommit = (Button) getView(view, R.id.m_btn_commit);
        mBtnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();

            }
        });
        mEtUserName.addTextChangedListener(new MyTextChanged());
    }

    @Override
    public String setActTitle() {
        return "修改用户名";
    }

    /**
     * The button is first reset to disabled with the grey background. It is re-enabled with the
     * red one only if the trimmed text is non-empty, so "  " leaves it disabled while " a" enables
     * it.
     */
    private void setBtnEnable() {
        mBtnCommit.setEnabled(false);
        mBtnCommit.setBackgroundResource(R.drawable.bg_c_d8_c_d8_5r);
        if (!StringUtils.isEmpty(mEtUserName.getText().toString().trim())) {
            mBtnCommit.setEnabled(true);
            mBtnCommit.setBackgroundResource(R.drawable.bg_login_red_r05);
        }
    }

    private void commit() {
        // The name is trimmed, so spaces around it are neither checked nor sent.
        String userName = mEtUserName.getText().toString().trim();
        if (StringUtils.isEmpty(userName)) {
            TSUtil.show("用户名不能为空");
            return;
        }

        // A failed format check stops here with a one-button dialog, and nothing is sent to the
        // server.
        if (!StringUtils.checkUserName(userName)) {
            //用户名不合法，显示对话框
            final MaterialDialog d = DialogManager.getDialog(MdfUserNameAct.this, "输入不符合规范", "用户名以英文或汉字开头，支持中文、字母、数字、“-”、“_”的组合，不区分大小写，4-20个字");
            d.btnText("知道了").btnNum(1);
            //主动取消对话框
            d.setOnBtnClickL(new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    d.dismiss();
                }
            });
            d.show();
            return;
        }
        biz.mdfUserName(1, userName);// 先检查用户名是否可用
    }

    @Override
    public void onBefore() {
        dialog.show();
    }

    @Override
    public void onAfter() {

        dialog.dismiss();
    }

    /**
     * 检查用户名成功
     */
    @Override
    public void checkUserNameSucceed(final String userName) {
        final MaterialDialog materialDialog = new MaterialDialog(MdfUserNameAct.this);
        materialDialog.titleTextSize(17f);
        materialDialog.titleTextColor(getResources().getColor(R.color.colorPrimary));
        // userName is the value that passed the mode-1 check. It is captured final so the confirm
        // handler sends exactly that name, not whatever the field holds by then.
        materialDialog.title("该用户名可以使用！").content("用户名只能修改一次，你确定将用户名修改为“" + userName + "”").btnText("取消", "修改").show();
        //取消按钮、修改按钮
        materialDialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                materialDialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                // Mode 2 is sent only from this confirm button, so the change always follows a
                // successful check of the same name.
                biz.mdfUserName(2, userName);
                materialDialog.dismiss();
            }
        });
    }

    @Override
    public void onSussued() {

    }

    @Override
    public void onSussued(String userName) {
        TSUtil.show("修改用户名成功");
        // 更新用户信息
        Users userInfo = SPUtils.getUserInfo();
        // When no stored user info exists, only the toast, the event and finish happen. Otherwise
        // userNameIsModified is set to the string "1" alongside the new name and saved back
        // through SPUtils.
        if (userInfo != null) {
            userInfo.userName = userName;
            userInfo.userNameIsModified = "1";
            SPUtils.changeUserInfo(userInfo);
        }

        //修改成功，更新页面信息
        EventBus.getDefault().post(this);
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
            // The button state is re-evaluated on every text change, so it follows each keystroke.
            setBtnEnable();
        }
    }
}
