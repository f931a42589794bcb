/*
 * Lets the user type or scan an invitation code and submit it, or skip the step. A text watcher
 * keeps the submit button enabled only while the trimmed input is non-empty. Submitting calls
 * WriteReferralCodeBiz, whose INet callbacks show a dialog, toast failures and close the screen on
 * success. Both the title's skip action and the back key call passReferralCode before leaving.
 */
package cn.miritra.user.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.miritra.user.R;
import cn.miritra.user.adapter.TextWatcherAdapter;
import cn.miritra.user.biz.WriteReferralCodeBiz;
import cn.miritra.user.presenter.INet;
import cn.miritra.user.ui.activity.TilteActivity;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.loading.PagerState;

import com.app.zxing.MipcaActivityCapture;

/**
 * 填写推荐码
 *
 */
public class WriteReferralCodeAct extends TilteActivity implements INet{

    /**
     * Request code for the QR scanner; onActivityResult handles only this code.
     */
    private static final int SCANNIN_GREQUEST_CODE = 1;

    private WriteReferralCodeBiz biz;
    @Override
    protected void onCreateBefore() {
        biz=new WriteReferralCodeBiz(this);
    }

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {
        View mView = AppUtils.inflate(R.layout.act_wt_code);
        // Both views are assigned before the text watcher is attached, because setBtnEnable reads
        // both fields.
        mEtRefeCode= (EditText) getView(mView,R.id.m_id_refe_code);

        getView(mView,R.id.m_iv_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scan();
            }
        });

        mBtnCommit= (Button) getView(mView,R.id.m_btn_commit);
        mBtnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });

        mEtRefeCode.addTextChangedListener(new MyTextChanged());
        return mView;
    }

    private class MyTextChanged extends TextWatcherAdapter {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            setBtnEnable();
        }
    }
    //设置提交按钮是否可点击
    private void setBtnEnable(){
        // Each call first resets to disabled and grey, then enables. Example: input "  " trims to
        // empty, so the button stays disabled.
        mBtnCommit.setEnabled(false);
        mBtnCommit.setBackgroundResource(R.drawable.circle_btn_d8);
        // 推荐码
        String code= mEtRefeCode.getText().toString().trim();
        if(!StringUtils.isEmpty(code)){
            mBtnCommit.setEnabled(true);
            mBtnCommit.setBackgroundResource(R.drawable.circle_btn_yellow_7d20);
        }
    }

    /**
     * 扫描二维码
     */
    protected void scan() {
        Intent intent = new Intent();
        intent.setClass(this, MipcaActivityCapture.class);
        // Clears any activities above an existing scanner instance before it is shown.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, SCANNIN_GREQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SCANNIN_GREQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        try {
                            Bundle bundle = data.getExtras();
                            String result = bundle.getString("result");
                            // Only text after the last slash is kept, so "a/b/ABC123" becomes
                            // "ABC123"; text without a slash is used whole.
                            if (result != null && result.contains("/")) {
                                int index = result.lastIndexOf("/");
                                result = result.substring(index + 1);
                            }
                            // 显示扫描到的内容
                            setText(mEtRefeCode, result);
                        } catch (Exception e) {
                            // Any exception while reading the extras, such as missing extras, is
                            // printed and leaves the field unchanged.
                            e.printStackTrace();
                        }
                    }
                }
                break;

            default:
                break;
        }
    }

    private Button mBtnCommit;
    private EditText mEtRefeCode;
    private void commit(){
        String invoCode=mEtRefeCode.getText().toString().trim();

        // Guards empty input even though the button is normally disabled then, and returns focus
        // to the field.
        if(StringUtils.isEmpty(invoCode)){
            TSUtil.show("推荐码不能为空");
            mEtRefeCode.requestFocus();
            return;
        }

        biz.writeReferralCode(invoCode);
    }

    @Override
    protected String setActTitle() {
        // Besides returning the title, this sets the right text "跳过" and a click listener on the
        // title view that records the skip and closes at once, without waiting for the request.
        mTitleView.setRightText("跳过");
        mTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                biz.passReferralCode();
                finish();
            }
        });
        return "填写邀请码";
    }

    @Override
    public void onBackPressed() {
        // Back also records the skip before the default back handling closes the screen.
        biz.passReferralCode();
        super.onBackPressed();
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
        // A successful submit closes the screen.
        finish();
    }

    @Override
    public void onFailed(String msg) {
        TSUtil.show(msg);
    }
}
