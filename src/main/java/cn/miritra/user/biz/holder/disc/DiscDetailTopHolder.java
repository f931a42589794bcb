/*
 * Shows a pull-to-refresh list whose first row is a DiscDetailHeaderHolder, followed by fifty
 * empty BaseBean rows. initView binds the list and its refresh layout. refreshUI ignores its
 * string, builds the rows, adds the header and attaches a QuickAdapter whose empty convert leaves
 * each item_disc_top_list row as inflated.
 */
package cn.miritra.user.biz.holder.disc;

import android.content.Context;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.base.BaseHolder;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.allpullable.PullToRefreshLayout;
import cn.miritra.user.view.allpullable.PullableListView;

import com.view.xrecycleview.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class DiscDetailTopHolder extends BaseHolder<String> {
    public DiscDetailTopHolder(Context context) {
        super(context);
    }

    @Bind(R.id.id_pr)
    public PullableListView mListView;
    @Bind(R.id.id_refresh)
    public PullToRefreshLayout mRefresh;


    /**
     * Replaced by a fresh list on every refreshUI call; mAdapter is then built over it.
     */
    public List<BaseBean> mDatas;
    public QuickAdapter<BaseBean> mAdapter;

    @Override
    public View initView(Context context) {
        View view = UIUtils.inflate(R.layout.rfs_lv_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void refreshUI(String o) {

        mDatas = new ArrayList<>();
        for (int i = 0; i < 50; i++) {
            BaseBean bean = new BaseBean();
            mDatas.add(bean);
        }
        BaseHolder<String> baseHolder = new DiscDetailHeaderHolder(UIUtils.getContext());
        // The header is added before setAdapter below, the order that older ListView versions
        // require.
        mListView.addHeaderView(baseHolder.getRootView());
        mAdapter = new QuickAdapter<BaseBean>(UIUtils.getContext(), R.layout.item_disc_top_list,
                mDatas) {
            @Override
            public void convert(BaseAdapterHelper helper, BaseBean item) {

            }
        };
        mListView.setAdapter(mAdapter);
    }
}
