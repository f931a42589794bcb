/*
 * A quantity stepper made of a minus box, a number field and a plus box, which keeps the number
 * within stock and an optional per-item limit. Callers set stock and goodsMaxNum, then call
 * setNumberAndIsListenerCallBack, which inflates one of two layouts and lets setEven wire the
 * handlers and starting box states. In callback mode the view never rewrites its own number: the
 * boxes report the proposed value to ClickListener.click with type 0 (minus) or 2 (plus), and
 * tapping the field opens ExListAdaptCustomViewDialog. Otherwise the boxes write the number
 * straight into the field, and a text watcher clamps typed input and recomputes which boxes are
 * enabled.
 */
package cn.miritra.user.activity.me.car.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import cn.miritra.user.R;
import cn.miritra.user.utils.TSUtil;

import com.aldelia.comm.SimpleTextWatcher;
import com.utils.CTKeyBoardBackEditText;

public class CustomView extends LinearLayout {
    public Context mContext;
    public CheckBox id_ckb_revserse;
    public CheckBox id_ckb_add;
    public CTKeyBoardBackEditText editText;

    /**
     * Zero keeps the text watcher from doing anything and leaves the plus box disabled at setup,
     * since no non-negative number is below it.
     */
    public long stock = 0L;
    /**
     * Zero means no per-item limit, so every check tests goodsMaxNum against 0 before comparing
     * with it.
     */
    public long goodsMaxNum = 0L;
    public ClickListener listener;
    /**
     * 如果是true 就是操作回调里面的数字
     */
    public boolean isListenerCallBack;

    public CustomView(Context context) {
        super(context);
        this.mContext = context;
    }

    public CustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    /**
     * 初始化 如果是true 就是操作回调里面的数字
     */
    public CustomView setNumberAndIsListenerCallBack(long number, boolean isListenerCallBack) {
        this.isListenerCallBack = isListenerCallBack;
        // 如果是true 就是操作回调里面的数字
        int layoutID = isListenerCallBack ? R.layout.customview : R.layout.customview_1;
        // Each call inflates and adds another child view. Set stock and goodsMaxNum first, because
        // setEven reads them once here to decide whether the plus box starts enabled.
        View view = LayoutInflater.from(mContext).inflate(layoutID, null, false);

        id_ckb_revserse = view.findViewById(R.id.id_ckb_revserse);
        id_ckb_add = view.findViewById(R.id.id_ckb_add);
        editText = view.findViewById(R.id.id_ed_num);
        addView(view);

        if (editText != null) {
            // The text is set before setEven attaches the text watcher, so the starting number is
            // not clamped.
            editText.setText(number + "");
            editText.setSelection(String.valueOf(number).length());
            // In callback mode the field cannot take focus, so a tap reaches the click listener
            // that opens the dialog instead of editing the text.
            editText.setFocusable(!isListenerCallBack);
            setEven();
        }
        return this;
    }

    /**
     * 获取数量
     */
    public long getNumber() {
        // Empty text counts as 0. Any other text goes to Long.parseLong, which throws
        // NumberFormatException for a value past Long.MAX_VALUE. editText must already exist, so
        // call setNumberAndIsListenerCallBack first.
        return Long.parseLong(TextUtils.isEmpty(editText.getText().toString()) ? "0" : editText.getText().toString());
    }

    /**
     * 设置库存
     */
    public CustomView setStock(long stock) {
        this.stock = stock;
        return this;
    }

    /**
     * 商品限定数量
     */
    public CustomView setGoodsMaxNum(long goodsMaxNum) {
        this.goodsMaxNum = goodsMaxNum;
        return this;
    }

    /**
     * 设置显示数量
     */
    public void setEditText(long number) {
        if (editText != null) {
            editText.setText(number + "");
            // In direct mode, setText runs the text watcher, which may rewrite the text again. For
            // example, with stock 100, setEditText(1000) leaves "100", and selecting index 4 of
            // that three-character text throws IndexOutOfBoundsException, which is caught here.
            try {
                editText.setSelection(String.valueOf(number).length());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取CTKeyBoardBackEditText CTListener 用的
     */
    public CTKeyBoardBackEditText getEditText() {
        return editText;
    }

    public interface ClickListener {
        /**
         * type is 0 from the minus box, 2 from the plus box and 1 when the dialog is committed;
         * number is the already clamped proposed quantity.
         */
        void click(int type, long number);
    }

    /**
     * 加减事件回调
     */
    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    /**************
     * 私有方法
     ***************/

    private void setEven() {
        // Only numbers above 1 may be decremented, so a starting number of 1 leaves the minus box
        // disabled.
        if ( getNumber() > 1L ) {
            id_ckb_revserse.setChecked(true);
            id_ckb_revserse.setEnabled(true);
        } else {
            id_ckb_revserse.setChecked(false);
            id_ckb_revserse.setEnabled(false);
        }
        id_ckb_revserse.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setJian();
                    }

                    private void setJian() {
                        // A result below 1 is clamped to 1 and disables minus; for example, from 1
                        // the result 0 becomes 1. Any decrement re-enables plus, because the new
                        // value is lower than one that was allowed.
                        long number = getNumber() - 1;
                        id_ckb_add.setChecked(true);
                        id_ckb_add.setEnabled(true);

                        id_ckb_revserse.setChecked(true);
                        id_ckb_revserse.setEnabled(true);

                        if (number < 1) {
                            id_ckb_revserse.setChecked(false);
                            id_ckb_revserse.setEnabled(false);
                            if (isListenerCallBack) {
                                listener.click(0, 1L);
                            } else {
                                setEditText(1L);
                            }
                        } else {
                            if (isListenerCallBack) {
                                listener.click(0, number);
                            } else {
                                setEditText(number);
                            }
                        }

                    }
                }
        );

        // Callback mode gets a tap handler and direct mode gets an input watcher; the field never
        // has both attached.
        if (isListenerCallBack) {
            editText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setOncl(v);
                }

                private void setOncl(View v) {
                    // The dialog constructor builds and shows the dialog itself, so the instance
                    // is not kept. Its commit reports back through this view's listener with type
                    // 1.
                    if (isListenerCallBack) {
                        // 开放的时候弹框
                       new ExListAdaptCustomViewDialog(mContext,getNumber(),stock,goodsMaxNum,listener);
                    }
                }
            });
        } else {
            editText.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    setonTextChanged(s);
                }

                private void setonTextChanged(CharSequence s) {
                    String input = s.toString();
                    if (editText == null) {
                        return;
                    }
                    // While stock is 0 the watcher does nothing, so no clamping happens until a
                    // stock is set.
                    if (stock == 0L) {
                        return;
                    }
                    long count;
                    // Empty input is left as it is and counted as 0, which disables minus;
                    // getNumber also reads it as 0.
                    if (TextUtils.isEmpty(input)) {
                        count = 0L;
                    } else {
                        // A leading 0 is replaced by 1 and written back; for example, "05" becomes
                        // 15 and "0" becomes 1. Writing the text re-runs this watcher on the new
                        // value, and that run applies the stock and limit checks, so this pass
                        // returns without them.
                        if ((input.substring(0, 1)).equals("0")) {
                            // 输入的第一个字符是0时，把0换成1
                            String rest = input.substring(1, input.length());
                            long num = Long.parseLong("1" + rest);
                            if (num > 1) {
                                id_ckb_revserse.setChecked(true);
                                id_ckb_revserse.setEnabled(true);
                                id_ckb_add.setChecked(false);
                                id_ckb_add.setEnabled(false);
                            } else {
                                id_ckb_revserse.setChecked(false);
                                id_ckb_revserse.setEnabled(false);
                                id_ckb_add.setChecked(true);
                                id_ckb_add.setEnabled(true);
                            }
                            setEditText(num);
                            return;
                        }
                        // 不是以0开始的
                        count = Long.parseLong(input);
                    }
                    if (count < 1L) {
                        id_ckb_revserse.setChecked(false);
                        id_ckb_revserse.setEnabled(false);
                        id_ckb_add.setChecked(true);
                        id_ckb_add.setEnabled(true);
                    } else if (count > stock) {
                        id_ckb_revserse.setChecked(true);
                        id_ckb_revserse.setEnabled(true);
                        id_ckb_add.setChecked(false);
                        id_ckb_add.setEnabled(false);

                        TSUtil.show("亲，我们的库存只有：" + stock);
                        setEditText(stock);
                    } else if (goodsMaxNum != 0 && count > goodsMaxNum) {
                        id_ckb_revserse.setChecked(true);
                        id_ckb_revserse.setEnabled(true);
                        id_ckb_add.setChecked(false);
                        id_ckb_add.setEnabled(false);
                        TSUtil.show("亲，宝贝限购：" + goodsMaxNum);
                        setEditText(goodsMaxNum);
                    } else {
                        // Plus stays usable only strictly below stock and below any limit; for
                        // example, stock 5 with count 5 disables plus.
                        boolean canAdd = count < stock && (goodsMaxNum == 0L || count < goodsMaxNum);
                        id_ckb_revserse.setChecked(count > 1L);
                        id_ckb_revserse.setEnabled(count > 1L);
                        id_ckb_add.setChecked(canAdd);
                        id_ckb_add.setEnabled(canAdd);
                    }
                }
            });
        }


        // The starting plus state uses the same rule as the watcher, with the stock and limit set
        // before this call.
        if (getNumber() < stock && (goodsMaxNum == 0L || getNumber() < goodsMaxNum)) {
            id_ckb_add.setChecked(true);
            id_ckb_add.setEnabled(true);
        } else {
            id_ckb_add.setChecked(false);
            id_ckb_add.setEnabled(false);
        }

        id_ckb_add.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setAdd();
            }

            private void setAdd() {
                // In direct mode the written text re-runs the watcher, which sets the final box
                // states. In callback mode only the box updates made here apply, and the field
                // changes only if setEditText is called later.
                long num = getNumber() + 1;

                // A value past stock is capped at stock instead of being rejected; for example,
                // stock 5 and current 5 give 6, so 5 is reported or written again. Minus is
                // enabled here only when stock is above 1.
                if (num > stock) {
                    TSUtil.show("亲，我们的库存只有：" + stock);
                    if (stock > 1) {
                        id_ckb_revserse.setChecked(true);
                        id_ckb_revserse.setEnabled(true);
                        id_ckb_add.setChecked(false);
                        id_ckb_add.setEnabled(false);
                    }
                    if (isListenerCallBack) {
                        listener.click(2, stock);
                    } else {
                        setEditText(stock);
                    }
                } else if (goodsMaxNum != 0 && num > goodsMaxNum) {
                    TSUtil.show("亲，宝贝限购：" + goodsMaxNum);
                    if (goodsMaxNum > 1) {
                        id_ckb_revserse.setChecked(true);
                        id_ckb_revserse.setEnabled(true);
                        id_ckb_add.setChecked(false);
                        id_ckb_add.setEnabled(false);
                    }
                    if (isListenerCallBack) {
                        listener.click(2, goodsMaxNum);
                    } else {
                        setEditText(goodsMaxNum);
                    }
                } else {
                    // Within bounds both boxes are enabled. In callback mode plus stays enabled
                    // until a later tap goes past a bound.
                    if (num > 1) {
                        id_ckb_revserse.setChecked(true);
                        id_ckb_revserse.setEnabled(true);
                        id_ckb_add.setChecked(true);
                        id_ckb_add.setEnabled(true);
                    }
                    if (isListenerCallBack) {
                        listener.click(2, num);
                    } else {
                        setEditText(num);
                    }
                }
            }
        });
    }
}
