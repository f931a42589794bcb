/*
 * Lists BaseBean items in a ListView inside a refresh layout, with a message icon on each row that
 * opens a comment pop. initView inflates and binds the views, and refreshUI builds the adapter
 * over the given list.
 */
package cn.miritra.user.holder;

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
import cn.miritra.user.view.pop.CmmentPop;

import java.util.List;

public class CommentListHolder extends BaseHolder<List<BaseBean>> {


    @Bind(R.id.id_list_view)
    ListView mListView;
    @Bind(R.id.id_refresh)
    BGARefreshLayout mRefresh;
    private QuickAdapter<BaseBean> mAdpter;

    public CommentListHolder(Context context) {
        super(context);
    }

    @Override
    protected View initView(Context context) {
        View mView = AppUtils.inflate(R.layout.rfs_lv_layout);
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    protected void refreshUI(List<BaseBean> data) {

        // The adapter is built on the application context and only wires the message icon, and
        // nothing else on the row is filled from the item.
        mAdpter = new QuickAdapter<BaseBean>(AppUtils.getContext(), R.layout.item_lv_comment, data) {
            @Override
            protected void convert(BaseAdapterHelper helper, final BaseBean item) {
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

    /**
     * 评论
     * @param item
     */
    private void comment(BaseBean item) {
        // Each tap creates and shows a new CmmentPop on the holder's context.
        CmmentPop pop = new CmmentPop(mContext);
        pop.show();
    }
}
