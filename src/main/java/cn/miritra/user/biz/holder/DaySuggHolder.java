/*
 * Shows a pull-to-refresh list of BaseBean rows whose layout depends on each item's type. initView
 * inflates frag_day_sugg, binds lv and mRefresh and registers this holder as the refresh listener.
 * refreshUI builds a multi-type QuickAdapter that chooses one of four row layouts and sends each
 * row to the handler for its type. Refresh and load-more each wait about one second on a pool
 * thread and then post the matching finish call through the handler from UIUtils.getHandler().
 */
package cn.miritra.user.biz.holder;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.MultiItemTypeSupport;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.base.BaseHolder;
import cn.miritra.user.utils.ThreadManager;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.allpullable.PullToRefreshLayout;
import cn.miritra.user.view.allpullable.PullableListView;

import com.view.xrecycleview.BaseBean;
import com.view.xrecycleview.RcyBaseHolder;
import com.view.xrecycleview.RcyQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class DaySuggHolder extends BaseHolder<List<BaseBean>> implements PullToRefreshLayout.OnRefreshListener {
    @Bind(R.id.id_pr)
    public PullableListView lv;
    @Bind(R.id.id_refresh)
    public PullToRefreshLayout mRefresh;

    public DaySuggHolder(Context context) {
        super(context);
    }

    @Override
    public View initView(Context context) {
        // With a null root, this call does not turn the layout's top-level layout attributes into
        // LayoutParams.
        View view = mInflater.inflate(
                R.layout.frag_day_sugg, null);
        ButterKnife.bind(this, view);
        // This must follow ButterKnife.bind, because initRefresh dereferences mRefresh, which is
        // null until binding.
        initRefresh();
        return view;
    }

    @Override
    public void refreshUI(List<BaseBean> data) {

        final MultiItemTypeSupport<BaseBean> multItemType = new MultiItemTypeSupport<BaseBean>() {
            @Override
            public int getLayoutId(int position, BaseBean item) {

                // Types 1, 2 and 3 get their own layouts; any other value, such as 4 or 7, gets
                // item_day_sugg_four.
                switch (item.type) {
                    case 1:
                        return R.layout.item_day_sugg_one;
                    case 2:
                        return R.layout.item_day_sugg_two;
                    case 3:
                        return R.layout.item_day_sugg_three;
                    default:
                        return R.layout.item_day_sugg_four;
                }
            }

            @Override
            public int getItemViewType(int position, BaseBean item) {
                // The raw type value is the view type, so rows of the same type share recycled
                // views.
                return item.type;
            }

            @Override
            public int getViewTypeCount() {
                return 4;
            }
        };

        QuickAdapter<BaseBean> adapter = new QuickAdapter<BaseBean>(
                mContext, data, multItemType) {
            @Override
            public void convert(BaseAdapterHelper helper, final BaseBean item) {
                // Only the first row shows view_top; every other row hides it, including a
                // recycled view that was once at position 0.
                helper.setVisible(R.id.view_top, helper.getPosition() == 0);
                // A type outside 1 to 4 matches no case, so for such a row only view_top is set
                // here.
                switch (item.type) {
                    case 1:
                        handleItemOne(helper, item);
                        break;
                    case 2:
                        handleItemTwo(helper, item);
                        break;
                    case 3:
                        handleItemThree(helper, item);
                        break;
                    case 4:
                        handleItemFour(helper, item);
                        break;
                }
            }

        };
        lv.setAdapter(adapter);

    }

    private void handleItemOne(BaseAdapterHelper helper, BaseBean item) {

    }

    private void handleItemTwo(BaseAdapterHelper helper, BaseBean item) {

        List<String> list = new ArrayList<String>();
        for (int i = 0; i < 5; i++) {
            list.add("a");
        }
        // A new horizontal layout manager and a RcyQuickAdapter over five "a" strings are set on
        // the row's RecyclerView each time the row is converted, replacing whatever a recycled row
        // held.
        RecyclerView rc = (RecyclerView) helper.getView(R.id.rc);
        rc.setLayoutManager(new LinearLayoutManager(
                mContext, LinearLayoutManager.HORIZONTAL, false));
        rc.setAdapter(new RcyQuickAdapter<String>(
                list, R.layout.day_sugg_item_two_item) {
            @Override
            public void convert(RcyBaseHolder holder, String item, int position) {

                holder.getView().setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
            }
        });

    }

    private void handleItemThree(BaseAdapterHelper helper, BaseBean item) {

    }

    private void handleItemFour(BaseAdapterHelper helper, BaseBean item) {

    }

    private void initRefresh() {
        // Sends both pull-down refresh and pull-up load-more from mRefresh to this holder's
        // onRefresh and onLoadMore.
        mRefresh.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // The sleep runs on a ThreadManager pool thread so the caller is not blocked;
        // refreshFinish is posted through UIUtils.getHandler() instead of being called on the pool
        // thread, and it reports SUCCEED every time.
        ThreadManager.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(1000 * 1);
                UIUtils.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        mRefresh.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                });
            }
        });
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Uses the same one-second delay as onRefresh, but ends the pull-up load with
        // loadmoreFinish(SUCCEED); the adapter and its data are left as they are.
        ThreadManager.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(1000 * 1);
                UIUtils.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        mRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                });
            }
        });
    }
}
