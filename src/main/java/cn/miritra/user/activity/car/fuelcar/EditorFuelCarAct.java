/*
 * Lists the user's fuel cards for editing. The first load runs in doOnLoadData, the list holder is
 * built from the loaded items, and later reloads run on a pool thread whenever an IFuelCarView is
 * posted on EventBus, as AddFuelCarAct does. Deleting the card whose id came in the intent sets
 * flag, and onDestroy posts that Boolean so subscribers such as RechargeFuelCarAct can react.
 */
package cn.miritra.user.activity.car.fuelcar;

import android.os.Bundle;
import android.view.View;

import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.bean.FuelCarListBean;
import cn.miritra.user.bean.FuelCard;
import cn.miritra.user.biz.FuelCarBiz;
import cn.miritra.user.biz.holder.FuelCarListHolder;
import cn.miritra.user.presenter.IFuelCarView;
import cn.miritra.user.protocol.FuelCarListPct;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.ThreadManager;
import cn.miritra.user.view.loading.PagerState;

import de.greenrobot.event.EventBus;

import java.util.List;

public class EditorFuelCarAct extends TitleActivity implements IFuelCarView {
    public List<FuelCard> items;
    public FuelCarListHolder holder;
    public String userFuelCardId;
    public boolean flag;
    public FuelCarListPct pct;

    @Override
    public void onCreateBefore() {
        userFuelCardId = getIntent().getStringExtra("userFuelCardId");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posted before unregistering; being a Boolean, it reaches Boolean subscribers, and
        // RechargeFuelCarAct ignores false and reloads the default card on true.
        EventBus.getDefault().post(flag);
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(IFuelCarView holder) {
        if (holder != null) refresh();
    }

    @Override
    public PagerState doOnLoadData() {
        try {
            boolean isEmpty = fromNet();
            // EMPTY for a null or zero-size list; any exception, including a missing data body,
            // gives ERROR.
            if (isEmpty) return PagerState.EMPTY;
        } catch (Exception e) {
            e.printStackTrace();
            return PagerState.ERROR;
        }
        return PagerState.SUCCEED;
    }

    private void refresh() {
        ThreadManager.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    //网络加载
                    if (pct == null) pct = new FuelCarListPct();
                    // Runs off the main thread; failures are only printed, so the old list stays
                    // on screen.
                    FuelCarListBean bean = pct.loadData();
                    items = bean.data.items;
                    if (holder != null) holder.setData(items);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private boolean fromNet() throws Exception {

        //网络加载
        pct = new FuelCarListPct();
        FuelCarListBean bean = pct.loadData();
        items = bean.data.items;
        return items == null || items.size() <= 0;
    }

    @Override
    public View initSucceedView() {
        FuelCarBiz biz = new FuelCarBiz(this);
        holder = new FuelCarListHolder(EditorFuelCarAct.this, biz, userFuelCardId);
        holder.setData(items);
        return holder.getRootView();
    }

    @Override
    public void onDelFuelCarSucceed(FuelCard data) {
        holder.delFuelCar(data);
        // Only deleting the card passed in the intent marks flag; deleting any other card leaves
        // it unchanged.
        if (data.userFuelCardId.equals(userFuelCardId)) {
            flag = true;
        }
    }

    @Override
    public void onSussued() {

    }

    @Override
    public String setActTitle() {
        return "编辑加油卡";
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
    public void onAddFuelCarSucceed(String data) {

    }
}
