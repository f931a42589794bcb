/*
 * Inflates gift_detail_center with the base holder's mInflater and binds it, so a tap on rl_chose
 * calls chooseType. chooseType shows a GiftGoodPop over mContext, which must be an Activity for
 * the cast to succeed. refreshUI does not use its data.
 */
package cn.miritra.user.holder.gift;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.base.BaseHolder;
import cn.miritra.user.view.pop.GiftGoodPop;

/**
 * Function: 礼品详情中间视图
 */
public class GiftDetailHolder extends BaseHolder<String> {
    public GiftDetailHolder(Context context) {
        super(context);
    }

    @Override
    public View initView(Context context) {
        View view = mInflater.inflate(R.layout.gift_detail_center, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void refreshUI(String data) {

    }

    @OnClick(R.id.rl_chose)
    public void chooseType(View v){
        GiftGoodPop pop = new GiftGoodPop(((Activity)mContext));
        pop.show();
    }
}
