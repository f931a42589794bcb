/*
 * Screen for adding a fuel card: it loads nothing, shows the form from AddFuelCarHolder, and after
 * a card is added either opens the recharge screen or posts itself on EventBus, then closes. The
 * "flag" intent extra picks between those two outcomes; the view callbacks show and hide the
 * shared progress dialog and toast errors.
 */
package cn.miritra.user.activity.car.fuelcar;

import android.content.Intent;
import android.view.View;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.FuelCard;
import cn.miritra.user.biz.FuelCarBiz;
import cn.miritra.user.biz.holder.AddFuelCarHolder;
import cn.miritra.user.presenter.IFuelCarView;
import cn.miritra.user.utils.OPUtil;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.loading.PagerState;

import de.greenrobot.event.EventBus;

public class AddFuelCarAct extends TitleActivity implements IFuelCarView {
    public String flag;

    @Override
    public PagerState doOnLoadData() {
        // Nothing is fetched before the view is built, so the page goes straight to its success
        // state.
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        mTitleView.setRight01ImageResource(R.mipmap.ic_notice);
        mTitleView.setRight01ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OPUtil.openWeb(AddFuelCarAct.this, Keys.RECHARGE_MSG,"充值说明");
            }
        });

        // Read when the view is built; it is only used later, in onAddFuelCarSucceed.
        flag = getIntent().getStringExtra("flag");

        FuelCarBiz biz = new FuelCarBiz(this);
        AddFuelCarHolder holder = new AddFuelCarHolder(this, biz);
        holder.setData(null);
        return holder.getRootView();
    }

    @Override
    public void onSussued() {

    }

    @Override
    public String setActTitle() {
        return "添加加油卡";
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
    public void onFailed(String err) {
        TSUtil.show(err);
    }

    @Override
    public void onDelFuelCarSucceed(FuelCard data) {

    }

    @Override
    public void onAddFuelCarSucceed(String userFuelCardId) {
        // Without a flag the new card id goes to RechargeFuelCarAct under the key it reads; with a
        // non-empty flag, IFuelCarView subscribers such as EditorFuelCarAct receive this activity
        // and reload.
        if (StringUtils.isEmpty(flag)) {
            Intent intent = new Intent(this, RechargeFuelCarAct.class);
            intent.putExtra("userFuelCardId", userFuelCardId);
            startActivity(intent);
        } else {
            EventBus.getDefault().post(this);
        }
        finish();
    }
}
