/*
 * Lists the user's fuel cards for editing. The first load runs through doOnLoadData and fromNet,
 * which share the pct and items fields with the later refresh path. FuelCarListHolder shows the
 * list and reports deletions back through IFuelCarView. The screen listens on EventBus for an
 * added card to reload the list, and on destroy posts whether the card it was opened for was
 * deleted.
 */
package cn.miritra.user.ui.activity.fuelcar;

import android.os.Bundle;
import android.view.View;

import cn.miritra.user.bean.FuelCarListBean;
import cn.miritra.user.bean.FuelCard;
import cn.miritra.user.biz.FuelCarBiz;
import cn.miritra.user.holder.FuelCarListHolder;
import cn.miritra.user.manager.ThreadManager;
import cn.miritra.user.presenter.IFuelCarView;
import cn.miritra.user.protocol.FuelCarListPct;
import cn.miritra.user.ui.activity.TilteActivity;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.loading.PagerState;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 加油卡编辑界面
 */
public class EditorFuelCarAct extends TilteActivity implements IFuelCarView {

    private List<FuelCard> items;
    private FuelCarListPct pct;
    private String userFuelCardId;
    private FuelCarListHolder holder;
    private boolean flag;

    @Override
    protected void onCreateBefore() {
        userFuelCardId = getIntent().getStringExtra("userFuelCardId");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate, which has already started the first load.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 如果加油卡被删除了，则发送消息给加油卡详情界面
        EventBus.getDefault().post(flag);

        // 添加加油卡的界面会传过来一个 IFuelCarView 的子类
        EventBus.getDefault().unregister(this);
    }

    /**
     * AddFuelCarAct posts itself after adding a card, which matches this IFuelCarView subscriber.
     */
    public void onEventMainThread(IFuelCarView view) {
        // 刷新列表
        if (view != null) {
            refresh();
        }
    }

    @Override
    public PagerState doOnLoadData() {

        try {
            // fromNet returns true for an empty list, so the mapping is inverted: null or 0 items
            // gives EMPTY, 3 items gives SUCCEED, and any exception falls through to ERROR.
            return fromNet() ? PagerState.EMPTY : PagerState.SUCCEED;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return PagerState.ERROR;
    }

    private void refresh() {
        // Runs on a pool thread and reuses the protocol object from the first load when it is
        // present.
        ThreadManager.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (pct == null)
                        pct = new FuelCarListPct();
                    FuelCarListBean bean = pct.loadData();
                    items = bean.data.items;
                    if (holder != null) {
                        holder.setData(items);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private boolean fromNet() throws Exception {
        pct = new FuelCarListPct();
        FuelCarListBean bean = pct.loadData();
        items = bean.data.items;
        return items == null || items.size() <= 0;
    }

    @Override
    protected View initSucceedView() {

        FuelCarBiz biz = new FuelCarBiz(this);
        holder = new FuelCarListHolder(this, biz, userFuelCardId);
        holder.setData(items);

        return holder.getRootView();
    }

    @Override
    protected String setActTitle() {
        return "编辑加油卡";
    }

    @Override
    public void onAddFuelCarSucceed(String userFuelCardId) {

    }

    @Override
    public void onDelFuelCarSucceed(FuelCard fuelCard) {
        holder.delFuelCar(fuelCard);
        // Compares with the card this screen was opened for; a null extra never matches, which
        // leaves flag false.
        if (fuelCard.userFuelCardId.equals(userFuelCardId)) {
            flag = true;
        }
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
    public void onSussued() {
    }

    @Override
    public void onFailed(String msg) {
        TSUtil.show(msg);
    }
}
