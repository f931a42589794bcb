/*
 * Screen for adding a fuel card. The form comes from AddFuelCarHolder, which gets this activity as
 * its IFuelCarView, and the activity reacts to the add result. Where it goes next depends on the
 * "flag" extra: with none it opens recharge for the new card, otherwise it notifies listeners and
 * closes.
 */
package cn.miritra.user.ui.activity.fuelcar;

import android.content.Intent;
import android.view.View;

import cn.miritra.user.R;
import cn.miritra.user.bean.FuelCard;
import cn.miritra.user.biz.FuelCarBiz;
import cn.miritra.user.holder.AddFuelCarHolder;
import cn.miritra.user.presenter.IFuelCarView;
import cn.miritra.user.ui.activity.TilteActivity;
import cn.miritra.user.utils.OPUtil;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.loading.PagerState;

import de.greenrobot.event.EventBus;

public class AddFuelCarAct extends TilteActivity implements IFuelCarView {

    private String flag;

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {

        // The notice icon on the right opens the recharge explanation page.
        mTitleView.setRight01ImageResource(R.mipmap.ic_notice);
        mTitleView.setRight01ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OPUtil.openWeb("http://app.example/app.php/App/article/id/25", "充值说明");
            }
        });

        flag = getIntent().getStringExtra("flag");

        FuelCarBiz biz = new FuelCarBiz(this);
        AddFuelCarHolder holder = new AddFuelCarHolder(this, biz);
        // The holder is given no existing card.
        holder.setData(null);
        return holder.getRootView();

    }

    @Override
    protected String setActTitle() {
        return "添加加油卡";
    }

    @Override
    public void onAddFuelCarSucceed(String userFuelCardId) {
        // 从充值页面进来的，
        if (StringUtils.isEmpty(flag)) {
            Intent intent = new Intent(this, RechargeFuelCarAct.class);
            intent.putExtra(RechargeFuelCarAct.CARD_ID, userFuelCardId);
            startActivity(intent);
        } else {
            // 添加之后，通知编辑界面刷新
            EventBus.getDefault().post(this);
        }
        // Finishes in both branches, so going back from the recharge screen does not return to
        // this form.
        finish();
    }

    @Override
    public void onDelFuelCarSucceed(FuelCard fuelCard) {

    }

    @Override
    public void onBefore() {
        // dialog is inherited; onBefore and onAfter bracket each request.
        dialog.show();
    }

    @Override
    public void onAfter() {
        dialog.dismiss();
    }

    @Override
    public void onSussued() {
    }

    @Override
    public void onFailed(String msg) {
        TSUtil.show(msg);
    }
}
