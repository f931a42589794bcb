/*
 * Drives a form for adding a fuel card: the user picks one of two card types, enters a nickname, a
 * phone number and a card number, and submits through a confirmation dialog to the FuelCarBiz
 * passed in. zsh and zsy keep chargeTypeId and the two highlight states in step. The text watchers
 * set up in refreshUI enable the submit button only while phone and card are both filled. commit
 * validates by the selected type before handing an AddFuelCarBean to the biz.
 */
package cn.miritra.user.holder;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.adapter.TextWatcherAdapter;
import cn.miritra.user.base.BaseHolder;
import cn.miritra.user.bean.AddFuelCarBean;
import cn.miritra.user.biz.FuelCarBiz;
import cn.miritra.user.dialog.DialogManager;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.ClearEditText;
import cn.miritra.user.view.XEditText;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;

public class AddFuelCarHolder extends BaseHolder {
    private final FuelCarBiz biz;
    @Bind(R.id.m_iv_zsh)
    ImageView mIvZsh;
    /**
     * Selects type "1": it shows this row's check mark, hides the other and moves the highlighted
     * background onto this row. zsy mirrors this for type "2", so after either tap one row is
     * marked.
     */
    @OnClick(R.id.m_rl_zsh)
    public void zsh(View view) {
        chargeTypeId = "1";
        mIvZsh.setVisibility(View.VISIBLE);
        mIvSzy.setVisibility(View.GONE);
        mRlZsh.setBackgroundResource(R.drawable.circle_white_dd38_bg);
        mRlZsy.setBackgroundResource(R.drawable.white);
    }
    @Bind(R.id.m_rl_zsh)
    RelativeLayout mRlZsh;
    @Bind(R.id.m_iv_szy)
    ImageView mIvSzy;

    @OnClick(R.id.m_rl_zsy)
    public void zsy(View view) {
        chargeTypeId = "2";
        mIvZsh.setVisibility(View.GONE);
        mIvSzy.setVisibility(View.VISIBLE);
        mRlZsy.setBackgroundResource(R.drawable.circle_white_dd38_bg);
        mRlZsh.setBackgroundResource(R.drawable.white);
    }
    @Bind(R.id.m_rl_zsy)
    RelativeLayout mRlZsy;
    @Bind(R.id.m_et_nickname)
    ClearEditText mEtNickname;
    @Bind(R.id.m_et_phone)
    XEditText mEtPhone;
    @Bind(R.id.m_et_car)
    XEditText mEtCar;
    @Bind(R.id.m_btn_commit)
    Button mBtnCommit;
    /**
     * Starts as "1", so commit checks against the first card type's rule even if no row was
     * tapped.
     */
    private String chargeTypeId = "1";//默认

    public AddFuelCarHolder(Context context,FuelCarBiz biz) {
        super(context);
        this.biz = biz;
    }

    @Override
    protected View initView(Context context) {
        View mView = AppUtils.inflate(R.layout.act_add_fuel_car);
        ButterKnife.bind(this, mView);
        return mView;
    }

    /**
     * Only the phone and card watchers are attached, so editing the nickname never changes the
     * button, and data is not used.
     */
    @Override
    protected void refreshUI(Object data) {
        // 输入监听
        mEtPhone.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                changeBtnStatu();
            }
        });
        mEtCar.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                changeBtnStatu();

            }
        });
    }

    // 改变按钮状态
    private void changeBtnStatu() {
        // Lengths are taken after trim, so input of only spaces counts as empty and keeps the
        // button disabled. For example, a phone of two spaces gives pLen 0.
        int pLen = mEtPhone.getText().toString().trim().length();
        int CLen = mEtCar.getText().toString().trim().length();
        if (pLen > 0 && CLen > 0) {
            mBtnCommit.setEnabled(true);
            mBtnCommit.setBackgroundResource(R.drawable.circle_btn_yellow_7d20);
        } else {
            mBtnCommit.setBackgroundResource(R.drawable.circle_btn_d8);
            mBtnCommit.setEnabled(false);
        }
    }

    @OnClick(R.id.m_btn_commit)
    public void commit(View view) {
        // 昵称
        final String nickname = mEtNickname.getText().toString().trim();
        // 手机号码
        final String phone = mEtPhone.getText().toString().trim().replace(" ", "");
        // 卡号
        final String carNo = mEtCar.getText().toString().trim().replace(" ", "");

        // Checks run in order and stop at the first failure, which shows a toast and focuses the
        // field. Phone and card were already stripped of inner spaces, so a number typed in groups
        // is checked as one run of digits.
        if (StringUtils.isEmpty(phone)) {
            TSUtil.show("手机号不能为空");
            mEtPhone.requestFocus();
        } else if (!StringUtils.checkPhone(phone)) {
            TSUtil.show("手机号格式不正确");
            mEtPhone.requestFocus();
        } else if (StringUtils.isEmpty(carNo)) {
            TSUtil.show("卡号不能为空");
            mEtCar.requestFocus();
        } else {

            // 判断卡是中石化还是中石油
            if ("1".equals(chargeTypeId)) {
                // For type "1" the space-free card number must begin with 100011 and be 19
                // characters long. For example, "1000 1112 3456 7890 123" becomes
                // 1000111234567890123 and passes. Type "2" needs a leading 9 and 16 characters,
                // and any other type value skips this check.
                if (!(carNo.startsWith("100011") && carNo.length() == 19)) {
                    TSUtil.show("中石化加油卡以100011开头的19位卡号");
                    mEtCar.requestFocus();
                    return;
                }
            } else if ("2".equals(chargeTypeId)) {
                if (!(carNo.startsWith("9") && carNo.length() == 16)) {
                    TSUtil.show("中石油加油卡以9开头的16位卡号");
                    mEtCar.requestFocus();
                    return;
                }

            }

            // The cast needs mContext to be an Activity. The dialog shows the card number trimmed
            // but still with its inner spaces, while the submitted carNo has them removed.
            final MaterialDialog mDialog = DialogManager.getDialog((Activity) mContext, "请确认加油卡卡号：", mEtCar.getText().toString().trim());
            mDialog.btnText("取消", "确定").setOnBtnClickL(new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    mDialog.dismiss();
                }
            }, new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    // Only the confirm button submits. The bean carries the type selected at
                    // confirm time and the text values read when commit was tapped.
                    mDialog.dismiss();
                    AddFuelCarBean data = new AddFuelCarBean(chargeTypeId,nickname, phone, carNo);
                    biz.addFuelCar(data);
                }
            });
            mDialog.show();
        }
    }
}
