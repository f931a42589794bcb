/*
 * Lets a user type or scan an invitation code and submit it, or skip the step. The commit button
 * follows the text field, and a QR scan fills that field from CaptureActivity's result. commit
 * hands the trimmed code to WriteReferralCodeBiz, which reports through the INet callbacks, and
 * onSussued closes the page. Skipping through the title view or the back key calls
 * passReferralCode first.
 */
package cn.miritra.user.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.biz.WriteReferralCodeBiz;
import cn.miritra.user.lisenter.TextWatcherAdapter;
import cn.miritra.user.presenter.INet;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.loading.PagerState;

import com.zxings.CaptureActivity;

public class WriteReferralCodeAct extends TitleActivity implements INet {


    @Override
    public void onCreateBefore() {
        biz = new WriteReferralCodeBiz(this);
    }

    public WriteReferralCodeBiz biz;

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    public EditText mEtRefeCode;
    public Button mBtnCommit;

    @Override
    public View initSucceedView() {
        View view = UIUtils.inflate(R.layout.act_wt_code);
        mEtRefeCode = (EditText) getView(view, R.id.m_id_refe_code);
        getView(view, R.id.m_iv_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scan();
            }
        });
        mBtnCommit = (Button) getView(view, R.id.m_btn_commit);
        mBtnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
        mEtRefeCode.addTextChangedListener(new MyTextChanged());
        return view;
    }

    /**
     * The button is disabled with the grey background, then re-enabled with the red one when the
     * trimmed text is non-empty, so input of only spaces keeps it off.
     */
    private void setBtnEnable() {
        mBtnCommit.setEnabled(false);
        mBtnCommit.setBackgroundResource(R.drawable.bg_c_d8_c_d8_5r);
        String content = mEtRefeCode.getText().toString().trim();
        if (!StringUtils.isEmpty(content)) {
            mBtnCommit.setEnabled(true);
            mBtnCommit.setBackgroundResource(R.drawable.bg_login_red_r05);
        }
    }

    /**
     * Redraws the button on every text change; its private constructor lets only this activity
     * create it.
     */
    public class MyTextChanged extends TextWatcherAdapter {
        private MyTextChanged() {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            setBtnEnable();
        }
    }


    public static final int SCANNIN_GREQUEST_CODE = 1;

    /**
     * 扫描二维码
     */
    private void scan() {
        Intent intent = new Intent();
        intent.setClass(WriteReferralCodeAct.this, CaptureActivity.class);
        // With CLEAR_TOP, a CaptureActivity already in the task is brought forward and anything
        // above it closed, instead of stacking another scanner.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, SCANNIN_GREQUEST_CODE);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SCANNIN_GREQUEST_CODE:
                if (resultCode == RESULT_OK) {

                    if (data == null) {
                        return;
                    }
                    try {
                        Bundle bundle = data.getExtras();

                        String result = bundle.getString("result");
                        // Only the text after the last "/" is kept, so a scanned "a/b/XYZ9" fills
                        // the field with "XYZ9"; a value without a slash is used as is. Exceptions
                        // such as missing extras are swallowed, leaving the field unchanged.
                        if (result != null && result.contains("/")) {
                            result = result.substring(result.lastIndexOf("/")+1);
                        }
                        setText(mEtRefeCode, result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
        }
    }

    private void commit() {
        String content = mEtRefeCode.getText().toString().trim();
        // Blocks empty input even though the button should already be disabled, because commit is
        // the last check before the request.
        if (StringUtils.isEmpty(content)) {
            TSUtil.show("推荐码不能为空");
            mEtRefeCode.requestFocus();
            return;
        }
        biz.writeReferralCode(content);

    }


    @Override
    public String setActTitle() {
        // The listener sits on mTitleView itself; a click tells biz the code was skipped and
        // finishes the page.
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
        // Leaving with back also counts as skipping, so biz is told before the activity closes.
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
        // Reached after a successful submit; closing the page ends the step.
        finish();
    }

    @Override
    public void onFailed(String msg) {
        TSUtil.show(msg);
    }
}
