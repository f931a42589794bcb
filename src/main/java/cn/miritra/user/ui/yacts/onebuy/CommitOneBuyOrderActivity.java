/*
 * Shows a settlement screen whose discount row opens UseDiscountActivity, whose order button opens
 * PayActiivty with a "whereFrom" extra of "onebuy", and whose agree row toggles a check mark.
 * doOnLoadData loads nothing and returns SUCCEED, so the base activity moves straight to
 * initSucceedView.
 */
package cn.miritra.user.ui.yacts.onebuy;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.activity.PayActiivty;
import cn.miritra.user.activity.good.UseDiscountActivity;
import cn.miritra.user.view.loading.PagerState;

public class CommitOneBuyOrderActivity extends TitleActivity {
    @Bind(R.id.iv_agree)
    public ImageView iv_agree;

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        View view = mInflater.inflate(R.layout.activity_commit_one_but_order, null);
        ButterKnife.bind(this, view);
        handleView();

        return view;
    }

    @Override
    public String setActTitle() {
        mTitleView.sestTitleBgColor(R.color.white);
        mTitleView.setRight01ImageResource(R.mipmap.oneyuancar_share2x);
        mTitleView.setTitleColor(R.color.c33);
        mTitleView.setLeft01ImageResource(R.mipmap.liwuhezi_orderdetails_back_2x);
        return "结算";
    }

    private void handleView() {

    }

    @OnClick(R.id.ll_discount)
    public void chooseDiscount(View v) {
        startActivity(new Intent(this, UseDiscountActivity.class));
    }

    @OnClick(R.id.tv_order)
    public void pay(View v) {
        startActivity(new Intent(this, PayActiivty.class).putExtra("whereFrom", "onebuy"));
    }

    /**
     * Holds the agreement state; it starts false and each tap on the agree row flips it.
     */
    private boolean flag = false;

    @OnClick(R.id.ll_agree)
    public void isAgree(View v) {
        flag = !flag;
        iv_agree.setSelected(flag);
        // Resource id 0 clears the image, so the check mark shows only while flag is true, and the
        // selected state follows flag in the same step.
        iv_agree.setImageResource(flag ? R.mipmap.dui2x : 0);
    }
}
