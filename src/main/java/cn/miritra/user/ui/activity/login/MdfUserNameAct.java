/*
 * Lets a user change their user name once, in two server steps. Typing in the name field turns the
 * commit button on or off. Commit checks the name locally, then calls the biz with mode 1. When
 * the biz reports success through checkUserNameSucceed, a confirmation dialog sends mode 2. The
 * final success callback updates the cached user, posts this activity on the EventBus and closes
 * the screen. onBefore and onAfter show and hide the inherited progress dialog around each
 * request.
 */
package cn.miritra.user.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.miritra.user.R;
import cn.miritra.user.adapter.TextWatcherAdapter;
import cn.miritra.user.biz.MdfUserNameBiz;
import cn.miritra.user.cons.Users;
import cn.miritra.user.dialog.DialogManager;
import cn.miritra.user.presenter.IUserNameView;
import cn.miritra.user.ui.activity.TilteActivity;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.loading.PagerState;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;

import de.greenrobot.event.EventBus;

/**
 * 修改用户名页面
 */
public class MdfUserNameAct extends TilteActivity implements IUserNameView {
    private MdfUserNameBiz biz;
    private EditText mEtUserName;
    private Button mBtnCommit;

    @Override
    protected void onCreateBefore() {
        // The biz gets this activity as its IUserNameView, so its results come back through the
        // callbacks below; it must exist before commit() can run.
        biz = new MdfUserNameBiz(this);
    }

    @Override
    public PagerState doOnLoadData() {

        // No data needs loading before the form is built, so this reports success straight away.
        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {
        View mView = AppUtils.inflate(R.layout.act_mdf_name);
        setViewDatas(mView);
        return mView;
    }

    private void setViewDatas(View mView) {
        mEtUserName = getView(mView, R.id.m_et_username);
        mBtnCommit = getView(mView, R.id.m_btn_commit);
        mBtnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
        // Each edit re-runs setBtnEnable, so the button always reflects the current text.
        mEtUserName.addTextChangedListener(new MyTextChanged());
    }


    /**
     * 设置提交按钮的颜色
     */
    private void setBtnEnable() {
        // The button is reset to disabled and grey first, and only a non-empty trimmed name turns
        // it yellow and enabled; for example "   " trims to "" and leaves it disabled.
        mBtnCommit.setEnabled(false);
        mBtnCommit.setBackgroundResource(R.drawable.circle_btn_d8);
        String name = mEtUserName.getText().toString().trim();
        if (!StringUtils.isEmpty(name)) {
            mBtnCommit.setEnabled(true);
            mBtnCommit.setBackgroundResource(R.drawable.circle_btn_yellow_7d20);
        }
    }

    private void commit() {
        // Trimming means leading and trailing spaces are neither checked nor sent.
        String userName = mEtUserName.getText().toString().trim();
        if (StringUtils.isEmpty(userName)) {
            TSUtil.show("用户名不能为空");
        } else if (!StringUtils.checkUserName(userName)) {
            final MaterialDialog d = DialogManager.getDialog(this, "输入不符合规范", "用户名以英文或汉字开头，支持中文、字母、数字、“-”、“_”的组合，不区分大小写，4-20个字");
            // There is a single acknowledge button, and it only dismisses the dialog, so the user
            // can correct the name and commit again.
            d.btnText("知道了").btnNum(1);
            d.setOnBtnClickL(new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    d.dismiss();
                }
            });
            d.show();
        } else {
            // 1: 检查用户名是否可用
            biz.mdfUserName(1, userName);
        }
    }

    @Override
    protected String setActTitle() {
        return "修改用户名";
    }

    @Override
    public void checkUserNameSucceed(final String userName) {
        MaterialDialog materialDialog = new MaterialDialog(this);
        materialDialog.titleTextSize(17f);
        materialDialog.titleTextColor(getResources().getColor(R.color.color_red_dd38));
        materialDialog.title("该用户名可以使用！")
                .content("用户名只能修改一次，你确定将用户名修改为“" + userName+"”")
                .btnText("取消", "修改").show();
        // The first listener is for cancel, which only closes the dialog; the second sends the
        // same name again to apply the change.
        materialDialog.setOnBtnClickL(new  OnBtnClickL() {
            @Override
            public void onBtnClick() {
                materialDialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                // 2: 确认修改用户名
                biz.mdfUserName(2, userName);
                materialDialog.dismiss();
            }
        });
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
    public void onSussued(String userName) {
        TSUtil.show("修改用户名成功");
        // If no user is cached, the cache update is skipped, but the toast, event and finish still
        // happen.
        Users user = SPUtils.getUserInfo();
        if(user != null){
            user.userName = userName;
            // This flag records that the name has been changed, matching the dialog's warning that
            // it can change only once.
            user.userNameIsModified = "1";
            SPUtils.changeUserInfo(user);
        }
        // The activity itself is posted as the event, so subscribers can react to the completed
        // change.
        EventBus.getDefault().post(this);
        finish();
    }

    @Override
    public void onFailed(String msg) {
        // Server or validation messages from the biz are shown as they are, and the screen stays
        // open so the user can retry.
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
