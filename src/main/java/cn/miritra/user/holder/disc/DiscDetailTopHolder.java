/*
 * Shows the top part of a disc detail screen as a pull-to-refresh list. initView inflates
 * rfs_lv_layout and binds mRefresh and mListView, and refreshUI then fills the list. The list gets
 * a DiscDetailHeaderHolder view as its header and fifty placeholder BaseBean rows drawn with
 * item_disc_top_list.
 */
package cn.miritra.user.holder.disc;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.BaseBean;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.base.BaseHolder;
import cn.miritra.user.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class DiscDetailTopHolder extends BaseHolder<String> {

    @Bind(R.id.id_refresh)
    BGARefreshLayout mRefresh;
    @Bind(R.id.id_list_view)
    ListView mListView;
    private QuickAdapter<BaseBean> mAdapter;
    private List<BaseBean> mDatas;

    public DiscDetailTopHolder(Context context) {
        super(context);
    }

    @Override
    protected View initView(Context context) {

        View mView = AppUtils.inflate(R.layout.rfs_lv_layout);
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    protected void refreshUI(String data) {
        // Each call replaces mDatas with a fresh list of fifty empty beans, and the data argument
        // is not read.
        mDatas = new ArrayList<>();
        for (int i = 0; i < 50; i++) {
            mDatas.add(new BaseBean());

        }
        DiscDetailHeaderHolder discDetailHeaderHolder = new DiscDetailHeaderHolder(AppUtils.getContext());
        // The header is added before setAdapter, because ListView on older platform levels accepts
        // header views only before an adapter is set.
        mListView.addHeaderView(discDetailHeaderHolder.getRootView());
        mAdapter = new QuickAdapter<BaseBean>(AppUtils.getContext(), R.layout.item_disc_top_list, mDatas) {
            @Override
            protected void convert(BaseAdapterHelper helper, BaseBean item) {
                //假数据,不设值
            }
        };
        mListView.setAdapter(mAdapter);
    }

}
