/*
 * Order form where the user sets a quantity with add and remove buttons and moves on to discount
 * selection or payment. Each button first re-reads the number typed into et_num, so the counter
 * num follows manual edits before it is changed and written back.
 */
package cn.miritra.user.ui.yacts.gift;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.activity.PayActiivty;
import cn.miritra.user.activity.good.UseDiscountActivity;
import cn.miritra.user.view.loading.PagerState;

public class GiftOrderConfirm extends TitleActivity {
    @Bind(R.id.et_num)
    public EditText et_num;

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        View view = mInflater.inflate(R.layout.activity_gift_order_confirm, null);
        ButterKnife.bind(this, view);
        handleView();
        return view;
    }

    private void handleView() {

    }

    @Override
    public String setActTitle() {
        return "填写订单";
    }

    @OnClick(R.id.rl_discount)
    public void chooseDiscount(View v) {
        startActivity(new Intent(this, UseDiscountActivity.class));
    }

    @OnClick(R.id.tv_confirm)
    public void goToPay(View v) {
        startActivity(new Intent(this, PayActiivty.class));
    }

    /**
     * Last quantity read or set. It starts at 0 and keeps its value when the field is empty or
     * does not hold a valid integer.
     */
    int num = 0;

    @OnClick(R.id.tv_add)
    public void add(View v) {
        getDefaultNum();
        // For example, the text 5 gives num 5, then 6 is written and the cursor is placed after
        // it.
        et_num.setText("" + ++num);
        //到的末尾
        et_num.setSelection(et_num.getText().toString().length());
    }


    @OnClick(R.id.tv_remove)
    public void remove(View v) {
        getDefaultNum();
        // This button never takes the counter below 0: at 0 it does nothing, and a typed -3 stays
        // as it is.
        if (num > 0) {
            et_num.setText("" + --num);
            //到的末尾
            et_num.setSelection(et_num.getText().toString().length());
        }
    }

    private void getDefaultNum() {
        String trim = et_num.getText().toString().trim();
        if (!TextUtils.isEmpty(trim)) {
            try {
                num = Integer.valueOf(trim);
            } catch (NumberFormatException e) {
                // keep the previous num
            }
            et_num.setSelection(trim.length());
        }
    }
}
