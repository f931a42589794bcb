/*
 * Today's-specials screen titled "今日特价". doOnLoadData appends two default BaseBean items to datas
 * and reports success. initSucceedView hands the list to a TodaySpecialHolder and uses the
 * holder's root view as the page content.
 */
package cn.miritra.user.ui.yacts;

import android.view.View;

import cn.miritra.user.adapter.lv.BaseBean;
import cn.miritra.user.holder.main.TodaySpecialHolder;
import cn.miritra.user.ui.activity.TilteActivity;
import cn.miritra.user.view.loading.PagerState;

import java.util.ArrayList;

/**
 * 今日特价
 */
public class TodaySpecial extends TilteActivity {
    ArrayList<BaseBean> datas = new ArrayList<>();
    TodaySpecialHolder holder;

    @Override
    public PagerState doOnLoadData() {
        // datas is never cleared, so each load adds two more items.
        datas.add(new BaseBean());
        datas.add(new BaseBean());

        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {
        holder = new TodaySpecialHolder(this);
        holder.setData(datas);
        return holder.getRootView();
    }

    @Override
    protected String setActTitle() {
        return "今日特价";
    }

}
