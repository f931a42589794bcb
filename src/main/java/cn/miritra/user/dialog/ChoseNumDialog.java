/*
 * Quantity-picker dialog: num holds the current count, the minus and plus views change it and
 * rewrite the text field, and typing in the field updates num through a text watcher. onCreateView
 * must bind the views first, because setUiBeforShow wires listeners and fills the field through
 * them. Commit dismisses the dialog and then hands num to the registered listener, if any.
 */
package cn.miritra.user.dialog;

import android.app.Activity;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.adapter.TextWatcherAdapter;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.KeyBoardUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;

import com.flyco.dialog.widget.base.BaseDialog;

public class ChoseNumDialog extends BaseDialog {

    @Bind(R.id.id_iv_shop_jian)
    public View mTvJian;
    @Bind(R.id.id_iv_shop_jia)
    public View mTvJia;
    @Bind(R.id.id_tv_shop_num)
    public EditText mEtNum;

    /**
     * Starts at the constructor value; changed by the buttons and by parsed typed text, so commit
     * reports whichever came last.
     */
    private int num;

    public ChoseNumDialog(Activity act, int num) {
        // The true flag is passed to the base dialog as its popup-style option.
        super(act, true);
        this.num = num;
    }

    private void setDatas() {
        setEdit();
    }

    private void setEdit() {
        mEtNum.setText(num + "");
        // Moves the cursor after the last digit; setText also fires the watcher below, which
        // parses the same value back into num.
        mEtNum.setSelection(mEtNum.getText().toString().length());
    }

    public interface OnCommitListener {
        void onCommit(int num);
    }

    private OnCommitListener mListener;

    private void initEvents() {

        findViewById(R.id.id_dag_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.id_dag_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs first, which also closes the soft keyboard, before the listener
                // receives num.
                dismiss();
                if (mListener != null) {
                    mListener.onCommit(num);
                }
            }
        });

        mTvJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The minus view stops at zero: from 1 it goes to 0, and a further press only
                // shows a toast. The plus view below has no upper limit.
                if (num <= 0) {
                    TSUtil.show("亲，宝贝不能再少了~~");
                } else {
                    num--;
                    setEdit();
                }
            }
        });
        mTvJia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                num++;
                setEdit();
            }
        });
        mEtNum.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                try {
                    String str = s.toString();
                    // Empty text leaves num unchanged, so clearing the field and committing
                    // returns the previous count.
                    if (!StringUtils.isEmpty(str)) {
                        // Text too large for an int throws here, and the catch keeps the previous
                        // num.
                        num = Integer.parseInt(str);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                try {
                    String text = s.toString();
                    int len = s.toString().length();
                    // Drops one leading zero whenever more than one character is present; the edit
                    // re-triggers this watcher, so "005" becomes "05" and then "5", while a lone
                    // "0" stays.
                    if (len > 1 && text.startsWith("0")) {
                        s.delete(0, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void setOnCommitListener(OnCommitListener l) {
        this.mListener = l;
    }

    @Override
    public View onCreateView() {
        // The dialog width is 80% of the screen width.
        widthScale(0.8f);
        View mView = AppUtils.inflate(R.layout.dag_chose_num);
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void setUiBeforShow() {
        initEvents();
        setDatas();
    }

    @Override
    public void dismiss() {
        // 关闭软键盘
        KeyBoardUtils.closeKeybord(mEtNum, mContext);
        super.dismiss();
    }
}
