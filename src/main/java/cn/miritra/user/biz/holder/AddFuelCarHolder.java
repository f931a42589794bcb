/*
 * Lets the user enter a fuel card, phone number and nickname, and choose a card type. ButterKnife
 * fills the view fields and routes the three clicks. refreshUI keeps the commit button enabled
 * only while the phone and card fields hold text, and zsh and zsy switch chargeTypeId along with
 * the selection highlight. commit checks the input against the chosen type, asks for confirmation
 * in a dialog, and then passes an AddFuelCarBean to the FuelCarBiz given at construction.
 */
package cn.miritra.user.biz.holder;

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
import cn.miritra.user.base.BaseHolder;
import cn.miritra.user.bean.AddFuelCarBean;
import cn.miritra.user.biz.FuelCarBiz;
import cn.miritra.user.lisenter.TextWatcherAdapter;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.ClearEditText;
import cn.miritra.user.view.XEditText;
import cn.miritra.user.view.dialog.DialogManager;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;

public class AddFuelCarHolder extends BaseHolder {
    @Bind(R.id.m_iv_zsh)
    public ImageView mIvZsh;
    @Bind(R.id.m_rl_zsh)
    public RelativeLayout mRlZsh;
    @Bind(R.id.m_iv_szy)
    public ImageView mIvSzy;
    @Bind(R.id.m_rl_zsy)
    public RelativeLayout mRlZsy;
    @Bind(R.id.m_et_nickname)
    public ClearEditText mEtNickname;
    @Bind(R.id.m_et_phone)
    public XEditText mEtPhone;
    @Bind(R.id.m_et_car)
    public XEditText mEtCar;
    @Bind(R.id.m_btn_commit)
    public Button mBtnCommit;

    /**
     * Only used in commit's confirm handler, which passes it the built AddFuelCarBean.
     */
    public final FuelCarBiz biz;

    public AddFuelCarHolder(Context context, FuelCarBiz biz) {
        super(context);
        this.biz = biz;
    }

    @Override
    public View initView(Context context) {
        View view = UIUtils.inflate(R.layout.act_add_fuel_car);
        // Binding here fills every @Bind field; refreshUI and the click handlers dereference them,
        // so initView must have run first.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void refreshUI(Object data) {
        // Each call adds one more watcher to each field rather than replacing the old one, and
        // every watcher runs changeBtnStatu after any edit.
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

    private void changeBtnStatu() {
        // Whitespace-only input counts as empty after trim, and the nickname is not checked; for
        // example, phone "138" with card "  " leaves the button disabled.
        if (mEtPhone.getText().toString().trim().length() > 0 &&
                mEtCar.getText().toString().trim().length() > 0) {
            mBtnCommit.setEnabled(true);
            mBtnCommit.setBackgroundResource(R.drawable.bg_login_red_r05);
        } else {
            mBtnCommit.setBackgroundResource(R.drawable.bg_c_d8_c_d8_5r);
            mBtnCommit.setEnabled(false);
        }
    }

    @OnClick(R.id.m_rl_zsh)
    public void zsh(View view) {
        // commit compares the type as a string; "1" is also the field's initial value, so commit
        // uses the type "1" card rule until zsy is tapped.
        chargeTypeId = "1";
        mIvZsh.setVisibility(View.VISIBLE);
        mIvSzy.setVisibility(View.GONE);
        mRlZsh.setBackgroundResource(R.drawable.bg_white_red_0r);
        mRlZsy.setBackgroundResource(R.drawable.white);
    }

    @OnClick(R.id.m_rl_zsy)
    public void zsy(View view) {
        chargeTypeId = "2";
        mIvZsh.setVisibility(View.GONE);
        mIvSzy.setVisibility(View.VISIBLE);
        mRlZsy.setBackgroundResource(R.drawable.bg_white_red_0r);
        mRlZsh.setBackgroundResource(R.drawable.white);
    }

    public String chargeTypeId = "1";

    @OnClick(R.id.m_btn_commit)
    public void commit(View view) {
        final String nickname = mEtNickname.getText().toString().trim();
        // Phone and card have every space removed, not just the ends, so "1380 0000 000" becomes
        // "13800000000" before the checks; the nickname keeps its inner spaces.
        final String phone = mEtPhone.getText().toString().trim().replace(" ", "");
        final String carNo = mEtCar.getText().toString().trim().replace(" ", "");
        // The checks stop at the first failure, which shows a message and moves focus to that
        // field, in this order: phone empty, phone format per StringUtils.checkPhone, card empty,
        // then the card rule for the chosen type.
        if (StringUtils.isEmpty(phone)) {
            TSUtil.show("手机号不能为空哦");
            mEtPhone.requestFocus();
            return;
        }
        if (!StringUtils.checkPhone(phone)) {
            TSUtil.show("手机号格式不正确哦");
            mEtPhone.requestFocus();
            return;
        }
        if (StringUtils.isEmpty(carNo)) {
            TSUtil.show("卡号不能为空哦");
            mEtCar.requestFocus();
            return;
        }
        if ("1".equals(chargeTypeId)) {// 中石化  100011 开头，19位
            // Example: "1000 1112 3456 7890 123" becomes "1000111234567890123", which has 19
            // characters and starts with 100011, so it passes; an 18-character number is rejected.
            if (!(carNo.startsWith("100011") && carNo.length() == 19)) {
                TSUtil.show("中石化加油卡以100011开头的19位卡号");
                mEtCar.requestFocus();
                return;
            }
        } else if ("2".equals(chargeTypeId)) { //中石油 9开头，16位
            // "9123 4567 8901 2345" becomes 16 characters starting with 9 and passes; a
            // chargeTypeId other than "1" or "2" skips the card format check.
            if (!(carNo.startsWith("9") && carNo.length() == 16)) {
                TSUtil.show("中石油加油卡以9开头的16位卡号");
                mEtCar.requestFocus();
                return;
            }
        }


        // mContext is cast to Activity, so this throws ClassCastException unless the holder was
        // built with an Activity. The dialog shows the trimmed card text with its inner spaces,
        // not carNo.
        final MaterialDialog mDialog = DialogManager.
                getDialog((Activity) mContext, "请确认一下您的加油卡卡号吧：\n",
                        mEtCar.getText().toString().trim());
        mDialog.btnText("取消", "确定").setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // Cancel only closes the dialog; no bean is built.
                        mDialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        mDialog.dismiss();

                        // nickname, phone and carNo were captured when commit ran, while
                        // chargeTypeId is read from the field when confirm is pressed.
                        AddFuelCarBean bean = new AddFuelCarBean(
                                chargeTypeId, nickname, phone, carNo);
                        biz.addFuelCar(bean);

                    }
                });
        mDialog.show();


    }
}
