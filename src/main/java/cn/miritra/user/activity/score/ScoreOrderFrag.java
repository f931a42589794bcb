/*
 * Shows one tab of the user's points-exchange orders as a paged pull-to-refresh list. initDatas
 * reads the "orderState" argument and builds the shared request parameter. initViewUi wires the
 * adapter, the layout manager and the empty-state view. initNet sends the request through ajson,
 * and the reply arrives in netRequestSuccessed or netRequestFialed. The page field of parameter is
 * the paging cursor: refresh and the "refreshOrder" event reset it to "1", and each non-empty
 * reply replaces it with the server's nextPage. The fragment registers on EventBus in initDatas
 * and unregisters in onDestroy.
 */
package cn.miritra.user.activity.score;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.miritra.user.R;
import cn.miritra.user.adapter.normal.ScoreOrderAdapter;
import cn.miritra.user.base.BaseFragment;
import cn.miritra.user.bean.BaseDataParameter;
import cn.miritra.user.bean.MyOrderListResponse;
import cn.miritra.user.utils.StringUtils;

import com.view.xrecycleview.RcyQuickAdapter;
import com.view.xrecycleview.XRecyclerView;

import de.greenrobot.event.EventBus;

/**
 * 描述:我的积分订单
 */
public class ScoreOrderFrag extends BaseFragment implements
        XRecyclerView.LoadingListener {
    /**
     * Tab index taken from the arguments; only 0 to 3 map to a real filter type.
     */
    public int orderState;
    public BaseDataParameter parameter;
    public RcyQuickAdapter<MyOrderListResponse.Item> mAdapter;
    public XRecyclerView mListView;

    /**
     * The bundle should carry an int "orderState"; if the key is missing, the tab becomes 0 and
     * requests filterType 1.
     */
    public static ScoreOrderFrag getScoreInstance(Bundle bundle) {
        ScoreOrderFrag f = new ScoreOrderFrag();
        f.setArguments(bundle);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_recycleview, null, false);
        mListView = view.findViewById(R.id.xrecyce_view);
        return view;
    }

    @Override
    public void initDatas() {
        // 注册事件总线
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        orderState = getArguments().getInt("orderState", 0);

        // 将页面状态转换为接口的筛选类型
        int filterType = 0;
        // Maps the tab to the server filter: 0 gives "1", 1 gives "10", 2 gives "20", 3 gives
        // "30", and any other value leaves 0, sent as "0".
        switch (orderState) {
            case 0:
                filterType = 1;
                break;
            case 1:
                filterType = 10;
                break;
            case 2:
                filterType = 20;
                break;
            case 3:
                filterType = 30;
                break;

            default:
                break;
        }
        // 参数设置
        parameter = new BaseDataParameter();
        // Page and limit are sent as strings, and the first request always asks for page 1 with 20
        // items.
        parameter.page = "1";
        parameter.limit = "20";
        parameter.filterType = filterType + "";
    }

    @Override
    public void initViewUi(View view) {
        mAdapter = new ScoreOrderAdapter(null, R.layout.item_my_order_item, getActivity());
        mListView.setLayoutManager(new LinearLayoutManager(mContext));
        mListView.setAdapter(mAdapter);
        mListView.setLoadingListener(this);
        setLoadingAndRetryManager(mListView, 0, "您还没有相关订单哦\n快去看下自己的积分吧，超值商品等你来拿哦", 0);
    }

    @Override
    public void initNet() {
        ajson.getScoreOrderList(parameter);
    }

    @Override
    public void netRequestSuccessed(String tag, Object responseBean) {
        // Both indicators are stopped whatever the reply holds, so neither the refresh nor the
        // load-more spinner stays visible.
        mListView.stopLoadMore();
        mListView.stopRefresh();
        mLoadingAndRetryManager.showContent();
        if (responseBean instanceof MyOrderListResponse) {
            MyOrderListResponse response = (MyOrderListResponse) responseBean;
            if (response.data != null && response.data.items != null && response.data.items.size() != 0) {
                // Page "1" marks a fresh load, so the old rows are cleared first, while later
                // pages append. Example: page "1" returns 20 items with nextPage "2", so the list
                // is replaced and the next onLoadMore asks for page 2.
                if ("1".equals(parameter.page)) {
                    mAdapter.clear();
                }
                mAdapter.addAll(response.data.items);
                parameter.page = response.data.nextPage;
                // Load-more stays enabled only while the server reports another page.
                mListView.setPullLoadEnable(response.data.hasNextPage);
            } else {
                // An empty reply on page 1 shows the empty view. On a later page, an empty reply
                // leaves the rows and the cursor as they were.
                if ("1".equals(parameter.page)) {
                    mLoadingAndRetryManager.showEmpty();
                    mListView.setPullLoadEnable(false);
                }
            }
        }
    }

    @Override
    public void netRequestFialed() {
        mListView.stopLoadMore();
        mListView.stopRefresh();
        // On failure the loaded rows stay, and the empty view appears only when nothing has been
        // loaded yet.
        if (mAdapter.getItemCount() == 0) {
            mLoadingAndRetryManager.showEmpty();
        }
    }

    @Override
    public void initEasyTracker() {
        StringUtils.easyTracker(getActivity(), "积分订单列表");
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus main-thread handler for String events; only "refreshOrder" reloads the list from
     * page 1.
     */
    public void onEventMainThread(String type) {
        if ("refreshOrder".equals(type)) {
            parameter.page = "1";
            initNet();
        }
    }

    @Override
    public void onRefresh() {
        parameter.page = "1";
        initNet();
    }

    @Override
    public void onLoadMore() {
        // Requests whatever page the last successful reply stored as nextPage.
        initNet();
    }
}
