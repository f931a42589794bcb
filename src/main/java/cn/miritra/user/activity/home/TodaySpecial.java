/*
 * Today's-specials screen: doOnLoadData fills the list with two empty BaseBean objects and reports
 * success, and initSucceedView hands that list to a TodaySpecialHolder and uses the holder's root
 * view as the page content, under the title "今日特价".
 */
package cn.miritra.user.activity.home;

import android.view.View;

import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.biz.holder.main.TodaySpecialHolder;
import cn.miritra.user.view.loading.PagerState;

import com.view.xrecycleview.BaseBean;

import java.util.ArrayList;

public class TodaySpecial extends TitleActivity {

    public TodaySpecialHolder holder;
    public ArrayList<BaseBean> datas = new ArrayList<>();

    @Override
    public PagerState doOnLoadData() {
        datas.add(new BaseBean());
        datas.add(new BaseBean());
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        holder = new TodaySpecialHolder(this);
        // The holder gets the same list that doOnLoadData filled, so the data step must run before
        // the view is built.
        holder.setData(datas);
        return holder.getRootView();
    }

    @Override
    public String setActTitle() {
        return "今日特价";
    }
}
