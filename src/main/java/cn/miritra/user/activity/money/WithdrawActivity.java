/*
 * Withdraws balance to a chosen bank card or Alipay account. On start it requests the withdrawable
 * balance; the WithDrawData reply fills the account header, the maximum amount and a notice, and
 * is kept in bean. Every change to the amount field rechecks the commit button against bean's
 * maximum, and choosing another account through MineBankCarActivity replaces bean's account.
 * Commit first sends a fee check; a passing WithdrawPoundData reply opens a fee dialog, then a
 * confirmation dialog. commit(code) then sends the SMS-verified withdrawal and opens the success
 * screen.
 */
package cn.miritra.user.activity.money;

import android.content.Intent;
import android.graphics.Color;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.activity.WebActivity;
import cn.miritra.user.bean.BaseResult;
import cn.miritra.user.bean.money.BankBean;
import cn.miritra.user.bean.money.BankItem;
import cn.miritra.user.bean.money.WithDrawData;
import cn.miritra.user.bean.money.WithdrawPoundData;
import cn.miritra.user.lisenter.TextWatcherAdapter;
import cn.miritra.user.modelJsonRequest.Ajson;
import cn.miritra.user.modelJsonRequest.AjsonResult;
import cn.miritra.user.utils.InputFilterUtils;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.CashSureDialog;
import cn.miritra.user.view.CashToastDialogv1;
import cn.miritra.user.view.ClearEditText;
import cn.miritra.user.view.loading.LoadingAndRetryManager;
import cn.miritra.user.view.loading.OnLoadingAndRetryListener;
import cn.miritra.user.view.loading.PagerState;

import com.view.xrecycleview.BitmapManager;

/**
 * Description：提现界面
 */
public class WithdrawActivity extends TitleActivity {
    public TextView tvChooseBank;
    public LinearLayout llChooseBank;
    public LinearLayout llContent;
    public ImageView ivBankIcon;
    public TextView tvBankName;
    public TextView tvBankNum;
    public TextView tvTotalMoney;
    public TextView tvExtra;
    public Button mBtnCommit;

    /**
     * Latest balance reply; null until it arrives, and until then setCommitBtn and the account
     * picker result have no effect.
     */
    public WithDrawData bean;
    /**
     * Set by setHeaderData from the shown account and sent by commit.
     */
    public String userBankId;
    public ClearEditText etCash;
    /**
     * Amount taken from the fee-check reply; commit sends this value, not the text in the field.
     */
    public Double withDrawValue;
    public LoadingAndRetryManager manager;

    public String type;

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        View rootView = LayoutInflater.from(WithdrawActivity.this).inflate(R.layout.act_withdraw, null);
        findViews(rootView);
        initEvents();
        initDatas();
        return rootView;
    }

    public void findViews(View rootView) {
        mTitleView.setRight02ImageResource(R.drawable.ic_tx_q);
        tvChooseBank = (TextView) rootView.findViewById(R.id.tv_choose_bank);
        llChooseBank = (LinearLayout) rootView.findViewById(R.id.ll_choose_bank);
        llContent = (LinearLayout) rootView.findViewById(R.id.ll_content);
        ivBankIcon = (ImageView) rootView.findViewById(R.id.id_iv_withdraw_icon);
        tvBankName = (TextView) rootView.findViewById(R.id.id_tv_bank_name);
        tvBankNum = (TextView) rootView.findViewById(R.id.id_tv_bank_no);
        tvTotalMoney = (TextView) rootView.findViewById(R.id.id_tv_total_money);
        tvExtra = (TextView) rootView.findViewById(R.id.tv_extra);
        etCash = (ClearEditText) rootView.findViewById(R.id.id_et_money);

        mBtnCommit = (Button) rootView.findViewById(R.id.btn_commit);

        // The filter from InputFilterUtils limits what can be typed, and every text change then
        // rechecks the commit button.
        etCash.setFilters(new InputFilter[]{InputFilterUtils.getInputFilter()});
        etCash.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                setCommitBtn(s.toString());
            }
        });
    }

    private void setCommitBtn(String str) {
        // Does nothing until a balance reply with an account and a positive maximum exists, so the
        // button keeps its previous state.
        if (bean != null && bean.data != null && bean.data.userBank != null && !(bean.data.maxWithdrawAmount <= 0)) {
            // Empty text or a lone dot disables the button. With a maximum of 100, "150" disables
            // it while "50" or "100" enables it. Text that fails to parse disables it in the
            // catch.
            if (str.length() > 0 && !".".equals(str)) {
                try {
                    if (Double.parseDouble(str) > bean.data.maxWithdrawAmount) {
                        mBtnCommit.setEnabled(false);
                        mBtnCommit.setBackgroundResource(R.drawable.bg_login_eb5858_r05);
                        mBtnCommit.setTextColor(Color.parseColor("#fc7c7c"));
                    } else {
                        mBtnCommit.setEnabled(true);
                        mBtnCommit.setBackgroundResource(R.drawable.bg_red_red_3r);
                        mBtnCommit.setTextColor(Color.parseColor("#ffffff"));
                    }
                } catch (Exception e) {
                    mBtnCommit.setEnabled(false);
                    mBtnCommit.setBackgroundResource(R.drawable.bg_login_eb5858_r05);
                    mBtnCommit.setTextColor(Color.parseColor("#fc7c7c"));
                    e.printStackTrace();
                }
            } else {
                mBtnCommit.setEnabled(false);
                mBtnCommit.setBackgroundResource(R.drawable.bg_login_eb5858_r05);
                mBtnCommit.setTextColor(Color.parseColor("#fc7c7c"));
            }
        }
    }

    private void initEvents() {
        mTitleView.setRight02ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, WebActivity.class)
                        .putExtra("url", "http://app.vendor.example/app.php/App/article/id/32")
                        .putExtra("title", "说明帮助"));
            }
        });

        tvChooseBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 99 matches the result code MineBankCarActivity sets when a card is
                // tapped; the prompt and the account row both open the picker.
                startActivityForResult(new Intent(WithdrawActivity.this.mContext, MineBankCarActivity.class), 99);
            }
        });

        llChooseBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(WithdrawActivity.this.mContext, MineBankCarActivity.class), 99);
            }
        });

        mBtnCommit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // Shows the progress dialog, which netRequestSuccessed or netRequestFialed
                    // dismisses.
                    if (dialog != null) {
                        dialog.show();
                    }
                    // 验证手续费
                    ajson.withdrawPoundage(bean.data.userBank.userBankId, etCash.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initDatas() {
        // Loading and retry states over the content; the retry button repeats only the balance
        // request.
        manager = LoadingAndRetryManager.generate(llContent, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
                retryView.findViewById(R.id.id_btn_retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        manager.showLoading();
                        ajson.withdrawqueryTotalBalance();
                    }
                });
            }
        });
        manager.showLoading();
        // 请求总余额
        ajson.withdrawqueryTotalBalance();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Applied only once the balance reply has arrived. The new account replaces bean's, so the
        // commit button is rechecked and the header redrawn.
        if (requestCode == 99 && resultCode == 99) {
            BankItem data1 = (BankItem) data.getSerializableExtra("BankItem");
            if (bean != null) {
                bean.data.userBank = data1;
                setCommitBtn(etCash.getText().toString());
                setHeaderData(data1);
            }
        }
    }

    @Override
    public void netRequestFialed() {
        // Does not check which request failed; the retry view it shows re-requests only the
        // balance.
        manager.showRetry();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void netRequestSuccessed(String tag, Object result) {
        // Every reply, whatever its type, first shows the content and closes the progress dialog.
        manager.showContent();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // 提现界面
        if (result instanceof WithDrawData) {
            try {
                bean = (WithDrawData) result;
                WithDrawData.WithDrawBean data = bean.data;
                // A null account shows the choose-account prompt instead of the header.
                setHeaderData(data.userBank);
                tvTotalMoney.setText("可提现余额" + StringUtils.format(data.maxWithdrawAmount));
                tvExtra.setText("提示：" + data.notice);
            } catch (Exception e) {
                e.printStackTrace();
                // Missing fields in the reply switch to the retry view.
                manager.showRetry();
            }

        } else if (result instanceof WithdrawPoundData) {
            // 验证手续费
            WithdrawPoundData dataBean = (WithdrawPoundData) result;
            withDrawValue = dataBean.data.withDrawValue;
            // validateResult "1" passes the check: the fee dialog opens, and its commit leads to
            // the confirmation dialog. Any other value toasts remark.
            if ("1".equals(dataBean.data.validateResult)) {
                CashToastDialogv1 dialog = new CashToastDialogv1(this, dataBean);
                dialog.setListener(new CashToastDialogv1.OnCommitListener() {
                    @Override
                    public void onCommitListener() {
                        showCashDia();
                    }
                });
                dialog.show();
            } else {
                TSUtil.show(dataBean.data.remark);
            }
        } else if (result instanceof String) {
            TSUtil.show((String) result);
            // String replies are messages; only a failed balance load also switches to the retry
            // view.
            if (tag.startsWith("withdrawqueryTotalBalance_failed")) {
                manager.showRetry();
            }
        }
    }

    private void setHeaderData(BankItem bankItem) {
        if (bankItem != null) {
            tvChooseBank.setVisibility(View.GONE);
            llChooseBank.setVisibility(View.VISIBLE);
            // bankType "10" gives type "1", and any other value gives "0".
            type = "10".equals(bankItem.bankType) ? "1" : "0";
            userBankId = bankItem.userBankId;
            // The label is the prefix plus getCardNumber(), with 储蓄卡 appended for cardType "1" and
            // 支付宝 for "10". Other card types, or a missing bank, keep only the number, and the
            // logo and name are then not set.
            String number = "尾号" + bankItem.getCardNumber();
            BankBean bank = bankItem.bank;
            if (bank != null) {
                BitmapManager.displayImage(ivBankIcon, bank.bankLogo);
                tvBankName.setText(bankItem.bank.bankName);
                if ("1".equals(bankItem.bank.cardType)) {
                    number = "" + number + "储蓄卡";
                } else if ("10".equals(bankItem.bank.cardType)) {
                    number = "" + number + "支付宝";
                }
            }
            tvBankNum.setText(number);
        } else {
            // With no account, the choose prompt is shown and the account row hidden.
            tvChooseBank.setVisibility(View.VISIBLE);
            llChooseBank.setVisibility(View.GONE);
        }
    }

    private void showCashDia() {
        new CashSureDialog(WithdrawActivity.this) {
            @Override
            public String setContentTitle() {
                try {
                    String loginName = SPUtils.getUserInfo().loginName;
                    // Masks the login name to its first 3 and last 4 characters; for example,
                    // abcdefghijk becomes abc****hijk. A null name or one shorter than 4
                    // characters throws, and the default title is used.
                    return loginName.substring(0, 3) + "****" + loginName.substring(loginName.length() - 4);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "提现绑定号码";
            }
        }.showDia();
    }

    /**
     * 提现
     */
    public void commit(final String code) {
        if (dialog != null) {
            dialog.show();
        }
        // Uses a separate Ajson with its own callback, so this reply does not go through the
        // activity's netRequestSuccessed.
        new Ajson(new AjsonResult() {

            @Override
            public void netRequestFialed() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                TSUtil.show();
            }

            @Override
            public void netRequestSuccessed(String tag, Object result) {
                try {
                    if (dialog != null) {
                        dialog.dismiss();
                    }

                    // A BaseResult means success: the result screen opens and this one finishes,
                    // so it leaves the back stack. A String reply is a message to show.
                    if (result instanceof BaseResult) {
                        // 提现成功
                        startActivity(new Intent(WithdrawActivity.this, WithdrawSuccueedAct.class));
                        finish();
                    } else if (result instanceof String) {
                        TSUtil.show("" + result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).withdrawBySMS(userBankId, "" + withDrawValue, code);
    }

    @Override
    public String setActTitle() {
        return "提现";
    }
}
