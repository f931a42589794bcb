/*
 * Shows a pull-to-refresh list of BaseBean rows laid out with item_lv_comment. initView inflates
 * rfs_lv_layout and binds the list and the refresh layout, and refreshUI sets a QuickAdapter on
 * the list. The only action set up per row is a tap on m_iv_msg, which opens a CmmentPop.
 */
package cn.miritra.user.biz.holder;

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
import cn.miritra.user.view.pop.CmmentPop;

import com.view.xrecycleview.BaseBean;

import java.util.List;

public class CommentListHolder extends BaseHolder<List<BaseBean>> {
    @Bind(R.id.id_pr)
    public PullableListView mListView;
    @Bind(R.id.id_refresh)
    public PullToRefreshLayout mRefresh;
    public QuickAdapter<BaseBean> mAdpter;

    public CommentListHolder(Context context) {
        super(context);
    }

    @Override
    public View initView(Context context) {
        View view = UIUtils.inflate(R.layout.rfs_lv_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void refreshUI(List<BaseBean> data) {
        // The adapter builds its rows with the context from UIUtils.getContext(), while comment
        // builds the popup with the holder's mContext.
        mAdpter = new QuickAdapter<BaseBean>(UIUtils.getContext(), R.layout.item_lv_comment, data) {
            @Override
            public void convert(BaseAdapterHelper helper, final BaseBean item) {

                // The listener is set again in each convert, so a recycled row passes the item it
                // currently shows.
                helper.setOnClickListener(R.id.m_iv_msg, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        comment(item);
                    }
                });
            }
        };
        mListView.setAdapter(mAdpter);
    }

    private void comment(BaseBean item) {
        // A new CmmentPop is created and shown on every tap.
        CmmentPop pop = new CmmentPop(mContext);
        pop.show();
    }
}
