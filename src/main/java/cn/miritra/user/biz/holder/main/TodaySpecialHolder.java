/*
 * Hosts a list of BaseBean items inside a pull-to-refresh layout. initView inflates
 * activity_today_special, binds lv and mRefresh, then calls initRefresh, so refreshUI works only
 * after initView. refreshUI wraps the given list in a QuickAdapter and attaches it to the list
 * view.
 */
package cn.miritra.user.biz.holder.main;

import android.content.Context;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.base.BaseHolder;
import cn.miritra.user.view.allpullable.PullToRefreshLayout;
import cn.miritra.user.view.allpullable.PullableListView;

import com.view.xrecycleview.BaseBean;

import java.util.List;

public class TodaySpecialHolder extends BaseHolder<List<BaseBean>> {

    @Bind(R.id.id_pr)
    public PullableListView lv;
    @Bind(R.id.id_refresh)
    public PullToRefreshLayout mRefresh;
    public QuickAdapter<BaseBean> mAdapter;

    public TodaySpecialHolder(Context context) {
        super(context);
    }

    @Override
    public View initView(Context context) {
        View view = mInflater.inflate(R.layout.activity_today_special, null);
        ButterKnife.bind(this, view);
        initRefresh();
        return view;
    }

    @Override
    public void refreshUI(List<BaseBean> beans) {
        // Every call builds a new adapter and stores it in mAdapter, replacing the previous one;
        // convert does nothing, so each row shows item_today_special as inflated.
        QuickAdapter<BaseBean> adapter = mAdapter = new QuickAdapter<BaseBean>(mContext, R.layout.item_today_special, beans) {
            @Override
            public void convert(BaseAdapterHelper helper, BaseBean item) {

            }
        };
        lv.setAdapter(adapter);
    }

    private void initRefresh() {
    }

}
