/*
 * Login fragment offering phone/username and password login plus QQ and WeChat authorization
 * through ShareSDK. Password login validates the fields and calls LoginBiz.loginByPwd; third-party
 * login runs showUser and, in onComplete, passes the platform user id and token to biz.qqLogin or
 * biz.wxLogin. LoginBiz reports back through the ILoginView methods onBefore, onAfter, onFailed
 * and loginSucceed. accountTypeId and openId are shared state set before each login and read in
 * loginSucceed to decide what the phone-binding screen receives.
 */
package cn.miritra.user.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.miritra.user.R;
import cn.miritra.user.activity.login.utils.LoginUtils;
import cn.miritra.user.application.Users;
import cn.miritra.user.base.BaseFragment;
import cn.miritra.user.bean.LoginResponse;
import cn.miritra.user.biz.LoginBiz;
import cn.miritra.user.lisenter.TextWatcherAdapter;
import cn.miritra.user.presenter.ILoginView;
import cn.miritra.user.utils.KeyBoardUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.OPUtil;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.ClearEditText;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;

import java.util.HashMap;

public class AccountLoginFmt extends BaseFragment implements View.OnClickListener,
        ILoginView, PlatformActionListener {

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return UIUtils.inflate(R.layout.fmt_account_login);
    }

    public LoginBiz biz;
    public ClearEditText mEtPhone;
    public ClearEditText mEtPwd;
    public Button mBtnLogin;
    public TextView mTvForgetPwd;
    public TextView mTvPhoneRegister;
    public ImageView mIvEye;
    public boolean isSee;
    public TextView mTvWx;
    public TextView mTvQq;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // findViews must run first because setViewDatas attaches watchers to the fields it
        // assigns.
        findViews(view);

        setViewDatas();

        try {
            // Only when LG.getIPFlag() returns true: the password field is prefilled and shown in
            // plain text, and a phone chooser is wired up from LoginUtils' stored list.
            if (LG.getIPFlag()) {
                mEtPwd.setText("123456");
                mEtPwd.setSelection(mEtPwd.getText().length());
                mEtPwd.requestFocus();
                String[] stringItems = LoginUtils.getStrings(getContext());
                UIUtils.setEditTextPassVisible(mEtPwd, true, mIvEye);
                // The chooser is attached only for a non-empty list, and the first stored entry
                // becomes the default phone.
                if (stringItems != null && stringItems.length > 0) {
                    mEtPhone.setText("" + stringItems[0]);
                    view.findViewById(R.id.img_phone).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActionSheetDialogNoTitle();
                        }

                        private void ActionSheetDialogNoTitle() {
                            final ActionSheetDialog dialog = new ActionSheetDialog(mContext, stringItems, mEtPhone);
                            dialog.isTitleShow(true)
                                    .title("本功能对于正式环境完全失效!!!")
                                    .show();
                            dialog.setOnOperItemClickL(new OnOperItemClickL() {
                                @Override
                                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // The chosen entry replaces the phone text, and the cursor
                                    // moves to its end.
                                    mEtPhone.setText(stringItems[position]);
                                    mEtPhone.setSelection(mEtPhone.getText().length());
                                    dialog.dismiss();
                                }
                            });
                        }
                    });
                }
                mEtPhone.performClick();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void findViews(View view) {
        // LoginBiz receives this fragment as its ILoginView, so its callbacks land in the methods
        // below.
        biz = new LoginBiz(this);
        mEtPhone = (ClearEditText) view.findViewById(R.id.id_et_phone);
        mEtPwd = (ClearEditText) view.findViewById(R.id.id_et_pwd);
        mIvEye = (ImageView) view.findViewById(R.id.m_iv_eye);
        mBtnLogin = (Button) view.findViewById(R.id.m_btn_login);
        mTvForgetPwd = (TextView) view.findViewById(R.id.m_tv_forget_pwd);
        // 手机号码注册
        mTvPhoneRegister = (TextView) view.findViewById(R.id.m_tv_phone_register);
        // 微信
        mTvWx = (TextView) view.findViewById(R.id.m_tv_wx);
        // qq
        mTvQq = (TextView) view.findViewById(R.id.m_tv_qq);
        // 登录
        mBtnLogin.setOnClickListener(this);
        mTvPhoneRegister.setOnClickListener(this);
        mIvEye.setOnClickListener(this);
        mTvWx.setOnClickListener(this);
        mTvQq.setOnClickListener(this);
        mTvForgetPwd.setOnClickListener(this);
    }

    public void see(View view) {
        isSee = !isSee;
        // The eye icon toggles a single isSee flag; the clicked view is cast to ImageView to
        // update its icon.
        UIUtils.setEditTextPassVisible(mEtPwd, isSee, (ImageView) view);
    }

    public void login() {
        // Returns early when detached, since closing the keyboard needs the activity.
        if (getActivity() == null) return;
        // 关闭键盘
        KeyBoardUtils.closeKeybord(getActivity());
        // 获取文本
        String phone = mEtPhone.getText().toString().trim();
        String pwd = mEtPwd.getText().toString().trim();
        // 判空
        if (StringUtils.isEmpty(phone)) {
            TSUtil.show("手机号/用户名不能为空");
            return;
        }
        // 判空
        if (StringUtils.isEmpty(pwd)) {
            TSUtil.show("密码不能为空");
            return;
        }
        // 密码格式
        if (!StringUtils.checkPwd(pwd)) {
            TSUtil.show("密码格式不正确哦");
            return;
        }
        // 登录
        accountTypeId = 0;
        openId = null;
        biz.loginByPwd(phone, pwd);
    }

    @Override
    public void onClick(View v) {
        if (v == mBtnLogin) {
            login();
        } else if (v == mTvPhoneRegister) {
            // 手机号码注册
            OPUtil.startActivity(InvoRegiesterActMdf.class);
        } else if (v == mIvEye) {
            see(v);
        } else if (v == mTvQq) {
            authorize(new QQ());
        } else if (v == mTvWx) {
            authorize(new Wechat());
        } else if (v == mTvForgetPwd) {
            OPUtil.startActivity(FindPwdAct.class);
        }
    }

    private void authorize(Platform plat) {
        accountTypeId = 0;
        openId = null;
        // 已授权则先移除
        if (plat.isAuthValid()) {
            plat.removeAccount(true);
        }
        plat.setPlatformActionListener(this);
        // The result arrives through onComplete, onError or onCancel on this fragment.
        plat.showUser(null);
    }

    // accountTypeId 1是qq，2是微信
    public int accountTypeId;
    // qq,wx返回字段
    public String openId;

    @Override
    public void onComplete(Platform plat, int i, HashMap<String, Object> hashMap) {
        // Both the dialog and the biz calls are posted through UIUtils.runInMainThread rather than
        // run directly inside this callback.
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                dialog.show();
            }
        });
        // 获取用户资料
        if (plat == null) return;
        // username是用户唯一的Id
        final String username = plat.getDb().getUserId();
        // TOKEN是获取用户信息需要的
        final String token = plat.getDb().getToken();
        // accountTypeId 1 marks QQ and 2 marks WeChat; the platform user id is kept as openId for
        // the binding screen. Other platforms set nothing and make no login call.
        if (QQ.NAME.equals(plat.getName())) {
            accountTypeId = 1;
            openId = username;
            UIUtils.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    biz.qqLogin(username, token);
                }
            });
        } else if (Wechat.NAME.equals(plat.getName())) {
            accountTypeId = 2;
            openId = username;
            // 微信登录
            UIUtils.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    biz.wxLogin(username, token);
                }
            });
        }
    }

    @Override
    public void onError(Platform plat, int action, Throwable throwable) {
        throwable.printStackTrace();
        // The account is removed on error so the next attempt authorizes again.
        plat.removeAccount(true);
        TSUtil.show("登录失败");
    }

    @Override
    public void onCancel(Platform plat, int action) {
        // 取消授权
        plat.removeAccount(true);
        // The cancel toast appears only for the user-info action started by showUser; other
        // actions cancel silently.
        if (action == Platform.ACTION_USER_INFOR) {
            TSUtil.show("授权取消");
        }
    }

    private void setViewDatas() {
        // One watcher serves both fields, since either change re-evaluates the same button state.
        MyTextChanged changed = new MyTextChanged();
        mEtPhone.addTextChangedListener(changed);
        mEtPwd.addTextChangedListener(changed);
    }

    @Override
    public void onBefore() {
        dialog.show();
    }

    @Override
    public void onAfter() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onFailed(String message) {
        TSUtil.show(message);
    }

    @Override
    public void loginSucceed(LoginResponse response) {
        if (getActivity() == null) return;
        try {
            if (LG.getIPFlag()) {
                // Under the same flag as the prefill, the entered phone and password are stored
                // through LoginUtils; any exception here is ignored so login handling continues.
                LoginUtils.setPassNameMapBean(true, getContext(), mEtPhone.getText().toString().trim(), mEtPwd.getText().toString().trim());
            }
        } catch (Exception e) {
        }
        try {
            Users userInfo = response.data.userInfo;
            String mobile = userInfo.mobile;
            // 判断手机号是为空
            if (StringUtils.isEmpty(mobile) || "未绑定".equals(mobile.trim())) {
                // 跳到手机号绑定界面
                Intent intent = new Intent(getActivity(), BundPhoneAct.class);
                intent.putExtra("state", BundPhoneAct.UNBUND);
                // 0是账号密码登录，1是qq，2是微信
                intent.putExtra("accountTypeId", accountTypeId);
                // 微信qq的openID
                intent.putExtra("openId", openId);
                getActivity().startActivity(intent);
            } else {
                // 写入推荐人
                try {
                    // When isReferralPageShow is "1", the referral screen is opened before this
                    // activity finishes.
                    if ("1".equals(userInfo.isReferralPageShow)) {
                        OPUtil.startActivity(WriteReferralCodeAct.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                getActivity().finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class MyTextChanged extends TextWatcherAdapter {
        private MyTextChanged() {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            setBtnEnable();
        }
    }

    private void setBtnEnable() {
        String userName = mEtPhone.getText().toString().trim();
        String pwd = mEtPwd.getText().toString().trim();
        // Input that is only spaces counts as empty after trim, so the button stays disabled and
        // shows the muted style.
        if (StringUtils.isEmpty(userName) || StringUtils.isEmpty(pwd)) {
            mBtnLogin.setEnabled(false);
            mBtnLogin.setTextColor(UIUtils.getColor(R.color.c_red_fc7c));
            mBtnLogin.setBackgroundResource(R.drawable.bg_login_eb5858_r05);
        } else {
            mBtnLogin.setEnabled(true);
            mBtnLogin.setTextColor(UIUtils.getColor(R.color.white));
            mBtnLogin.setBackgroundResource(R.drawable.bg_login_red_r05);
        }
    }

    @Override
    public void initEasyTracker() {
        // The tracking event is skipped when the fragment is not attached.
        if (getActivity() != null)
            StringUtils.easyTracker(getActivity(), "账号密码登陆");
    }

    @Override
    public void onSussued() {

    }
}
