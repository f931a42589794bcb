/*
 * Simpler withdrawal confirmation that shows the amount, fee and remaining balance from a
 * WithdrawPoundData. onCreate finds the views and then fills them; OK notifies the optional
 * OnCommitListener and closes, while cancel only closes.
 */
package cn.miritra.user.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.bean.money.WithdrawPoundData;
import cn.miritra.user.utils.StringUtils;

public class CashToastDialogv1 extends Dialog implements View.OnClickListener {

    /**
     * Read once in onCreate, so changes made after the dialog is created are not shown.
     */
    public WithdrawPoundData data;
    public OnCommitListener listener;

    public CashToastDialogv1(Context context, WithdrawPoundData data) {
        super(context, R.style.CancleDialogTheme);
        this.data = data;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cash_toast_dia_mdf);
        findViews();
        setData();
    }

    public TextView tvTitle;
    public TextView mTvTxje;
    public TextView mTvSsf;
    public TextView mTvXyje;
    public Button mBtnCancel;
    public Button mBtnOk;

    /**
     * Dismisses the dialog right away when either the wrapper or its inner bean is null, since
     * there are no amounts to show.
     */
    private void setData() {
        if (data != null) {
            WithdrawPoundData.WithdrawPoundBean data1 = data.data;
            if (data1 != null) {
                mTvTxje.setText("¥ " + StringUtils.format(data1.withDrawValue));
                mTvSsf.setText("¥ " + StringUtils.format(data1.poundageAmount));
                mTvXyje.setText("¥ " + StringUtils.format(data1.remainingAmount));
                return;
            }
        }
        dismiss();
    }

    private void findViews() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTxje = (TextView) findViewById(R.id.m_tv_txje);
        mTvSsf = (TextView) findViewById(R.id.m_tv_ssf);
        mTvXyje = (TextView) findViewById(R.id.m_tv_xyje);
        mBtnCancel = (Button) findViewById(R.id.m_btn_cancel);
        mBtnOk = (Button) findViewById(R.id.m_btn_ok);

        mBtnCancel.setOnClickListener(this);
        mBtnOk.setOnClickListener(this);
    }

    /**
     * Buttons are matched by identity rather than by id; OK dismisses whether or not a listener is
     * set.
     */
    @Override
    public void onClick(View view) {
        if (view == this.mBtnCancel) {
            dismiss();
        }else if (view == this.mBtnOk) {
            if(listener != null) {
                listener.onCommitListener();
            }
            dismiss();
        }
    }


    /**
     * Optional; when it is unset, OK just closes the dialog.
     */
    public void setListener(OnCommitListener listener) {
        this.listener = listener;
    }

    public interface  OnCommitListener{
        void onCommitListener();
    }

}
