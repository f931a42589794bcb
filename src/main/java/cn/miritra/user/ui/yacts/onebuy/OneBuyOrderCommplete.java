/*
 * Payment-complete screen that inflates and binds its layout and offers three exits. The title
 * bar's right text and the back button both just finish the activity. The next button first opens
 * OneBuyMyActivity and then finishes.
 */
package cn.miritra.user.ui.yacts.onebuy;

import android.content.Intent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.view.loading.PagerState;

/**
 * 一元购  订单支付完成页面
 */
public class OneBuyOrderCommplete extends TitleActivity {
    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        View view = mInflater.inflate(R.layout.activity_one_buy_order_commplete, null);
        ButterKnife.bind(this, view);
        handleView();
        return view;
    }

    @Override
    public String setActTitle() {
        mTitleView.sestTitleBgColor(R.color.white);
        mTitleView.setRightText("完成");
        mTitleView.setTitleColor(R.color.c33);
        mTitleView.setLeft01ImageResource(R.mipmap.liwuhezi_orderdetails_back_2x);
        return "订单支付完成";
    }

    /**
     * setActTitle gives the right title item its text, and this listener makes that item close the
     * page.
     */
    private void handleView() {
        mTitleView.setRight01ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.btn_back)
    public void backHome(View v) {
        finish();
    }

    @OnClick(R.id.btn_next)
    public void toNext(View v) {
        startActivity(new Intent(this, OneBuyMyActivity.class));
        // Finishing after starting the list removes this page from the back stack, so pressing
        // back on the order list does not return here.
        finish();
    }
}
