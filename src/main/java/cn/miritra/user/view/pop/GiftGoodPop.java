/*
 * A bottom panel built on BasePop for choosing a gift option and a quantity before confirming.
 * initViews finds the controls and fills the FlowLayout with seven selectable chips, the first one
 * preselected. initEvents then wires the controls, so it needs initViews to run first. The back
 * icon closes the panel, and the choose button opens GiftOrderConfirm and closes the panel. The
 * add and remove buttons step a shared counter, num, that is re-read from the text field before
 * each step, so typed values are kept.
 */
package cn.miritra.user.view.pop;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.ui.yacts.gift.GiftOrderConfirm;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.PhoneUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.FlowLayout;

public class GiftGoodPop extends BasePop {

    ImageView iv_back;
    FlowLayout fl;
    Button btn_choose;
    TextView tv_add;
    TextView tv_remove;
    EditText et_num;
    /**
     * This holds the last valid quantity. It changes only when the field parses or a step button
     * is pressed.
     */
    int num = 0;

    public GiftGoodPop(Activity context) {
        super(context);
    }

    @Override
    public View initContentView() {
        return View.inflate(mContext, R.layout.gift_good_pop, null);
    }

    @Override
    public void initViews() {
        iv_back = (ImageView) findView(R.id.iv_back);
        fl = (FlowLayout) findView(R.id.fl);
        btn_choose = (Button) findView(R.id.btn_choose);
        tv_add = (TextView) findView(R.id.tv_add);
        tv_remove = (TextView) findView(R.id.tv_remove);
        et_num = (EditText) findView(R.id.et_num);
        // The horizontal and vertical gaps between chips are 15dp each, converted to pixels.
        fl.setSpace(AppUtils.dip2px(15), AppUtils.dip2px(15));
        initFlowView();
    }

    private void initFlowView() {
        for (int i = 0; i < 7; i++) {
            // The final copy of i gives each click listener its own index to select.
            final int pos = i;
            View itemView = LayoutInflater.from(mContext).inflate(
                    R.layout.gift_pop_type, null);
            TextView tv = (TextView) itemView.findViewById(R.id.id_tv);

            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    TSUtil.show("测试" + pos);
                    fl.setChildSelected(pos);
                }
            });

            tv.setText("测试" + i);
            fl.addView(itemView);
        }

        // The chip at index 0 starts selected before any click.
        fl.setChildSelected(0);
    }

    @Override
    public void initEvents() {
        iv_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btn_choose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext,
                        GiftOrderConfirm.class));
                dismiss();
            }
        });

        // This loads num from the initial field text, so the first step starts from the shown
        // value.
        getDefaultNum();

        tv_remove.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getDefaultNum();
                // The counter goes down only while it is positive, so the button stops at 0. For
                // example, 1 becomes 0, and a further tap leaves 0.
                if (num > 0) {
                    et_num.setText("" + --num);
                    // This moves the cursor to the end of the new text.
                    et_num.setSelection(et_num.getText().toString().length());

                }
            }
        });
        tv_add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getDefaultNum();
                // There is no upper limit, so each tap adds one to the re-read value. For example,
                // a typed 5 becomes 6.
                et_num.setText("" + ++num);
                et_num.setSelection(et_num.getText().toString().length());

            }
        });
    }

    /**
     * This parses the field into num. Empty text leaves num at its previous value. Text that is
     * not an int also leaves num at its previous value.
     */
    private void getDefaultNum() {
        String trim = et_num.getText().toString().trim();
        if (!TextUtils.isEmpty(trim)) {
            try {
                num = Integer.valueOf(trim);
            } catch (NumberFormatException e) {
                // num keeps its previous value
            }
            // The cursor moves to the end whenever the field is non-empty, even if parsing failed.
            et_num.setSelection(trim.length());
        }
    }

    @Override
    public int setParentHeight() {
        int height = PhoneUtils.getMobileHeight(mContext);
        // For example, a 2000-pixel screen gives a panel 1400 pixels tall, and the cast truncates
        // any fraction.
        return (int) (height * 0.7);
    }

}
