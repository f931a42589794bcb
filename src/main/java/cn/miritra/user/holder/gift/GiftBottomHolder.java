/*
 * Provides the bottom action bar of the gift screen, inflated from gift_tab_bottom with mContext
 * and bound with ButterKnife. A tap on the send button opens a GiftGoodPop over the hosting
 * activity. A tap on share shows a message through TSUtil. refreshUI ignores its data.
 */
package cn.miritra.user.holder.gift;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.base.BaseHolder;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.BadgeView;
import cn.miritra.user.view.pop.BasePop;
import cn.miritra.user.view.pop.GiftGoodPop;

public class GiftBottomHolder extends BaseHolder<String> {

    @Bind(R.id.ll_botom)
    public LinearLayout ll_botom;

    public GiftBottomHolder(Context context) {
        super(context);
    }

    @Override
    public View initView(Context context) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.gift_tab_bottom, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }
    private BasePop pop2;
    @Override
    public void refreshUI(String data) {

    }

    /**
     * 设置角标
     *
     * @param bv
     * @param targetView
     * @param text
     */
    private void setBadgeView(BadgeView bv, View targetView, String text) {
        // The size is given in dip units, so 8 renders as 8dp and scales with screen density. The
        // badge is centred along the top of targetView and shifted right by its 12 left margin.
        bv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
        bv.setText(text);
        bv.setTargetView(targetView);
        bv.setBadgeGravity(Gravity.CENTER | Gravity.TOP);
        bv.setBadgeMargin(12, 0, 0, 0); // 左上右下
    }

    @OnClick(R.id.btn_send)
    public void GoNext(View v){
        // The cast needs mContext to be an Activity, and a holder built with any other context
        // fails here with a ClassCastException.
        GiftGoodPop pop = new GiftGoodPop(((Activity)mContext));
        pop.show();

    }

    @OnClick(R.id.rl_share)
    public void share(View v){
        TSUtil.show("暂无分享内容");
    }
}
