/*
 * Lists the detail messages of one category in an XRecyclerView, twenty per page. newInstance
 * packs the MessageItem and period type into arguments, onCreate reads them back, and initViews
 * builds the shared request parameter, the adapter and a loading/retry manager before calling
 * autoRefresh. onRefresh and onLoadMore only set parameter.page and call ajson.msgDetailList. The
 * reply arrives in netRequestSuccessed or netRequestFialed, which update the rows, the spinners
 * and the loading, empty, retry or content state, and bean keeps the last reply for load-more.
 */
package cn.miritra.user.activity.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.miritra.user.R;
import cn.miritra.user.adapter.normal.MyMsgDetailAdatper;
import cn.miritra.user.base.BaseFragment;
import cn.miritra.user.bean.BaseDataParameter;
import cn.miritra.user.bean.MessDetailRespon;
import cn.miritra.user.bean.MessageItem;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.loading.LoadingAndRetryManager;
import cn.miritra.user.view.loading.OnLoadingAndRetryListener;

import com.view.xrecycleview.XRecyclerView;

public class MyMsgFmt extends BaseFragment implements XRecyclerView.LoadingListener {
    public MessageItem msgBean;
    public String msgPeriodType;
    public BaseDataParameter parameter;

    public XRecyclerView mListView;
    public MyMsgDetailAdatper mAdapter;
    public MessDetailRespon bean;
    public View rootView;
    public LoadingAndRetryManager manager;

    /**
     * Arguments carry the values with the fragment; onCreate reads them back under the same keys.
     */
    public static MyMsgFmt newInstance(MessageItem msgBean, String msgPeriodType) {
        Bundle args = new Bundle();
        args.putSerializable("msgItemBean", msgBean);
        args.putString("msgPeriodType", msgPeriodType);
        MyMsgFmt fragment = new MyMsgFmt();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        msgBean = (MessageItem) getArguments().getSerializable("msgItemBean");
        msgPeriodType = getArguments().getString("msgPeriodType");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // findViewById below looks views up in this root, so it must be set before initViews runs.
        rootView = inflater.inflate(R.layout.main_recycleview, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    private void initViews() {
        // Built once and reused for every request; afterwards only page changes.
        parameter = new BaseDataParameter();
        parameter.page = "1";
        parameter.limit = "20";
        parameter.msgCatId = msgBean.msgCatId;
        parameter.msgPeriodType = msgPeriodType;

        mListView = (XRecyclerView) findViewById(R.id.xrecyce_view);
        mListView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Starts with no data; rows arrive through addAll in netRequestSuccessed.
        mAdapter = new MyMsgDetailAdatper(null, R.layout.item_mess_detail, getContext());
        mListView.setAdapter(mAdapter);

        mListView.setLoadingListener(this);
        mListView.autoRefresh(UIUtils.dip2px(40));

        manager = LoadingAndRetryManager.generate(mListView, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
                // Retry shows the loading state again and repeats the automatic refresh.
                retryView.findViewById(R.id.id_btn_retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        manager.showLoading();
                        mListView.autoRefresh(UIUtils.dip2px(40));
                    }
                });
            }
        });
        manager.showLoading();

    }

    public View findViewById(int id) {
        return rootView.findViewById(id);
    }

    @Override
    public void onRefresh() {
        parameter.page = "1";
        ajson.msgDetailList(parameter);
    }

    @Override
    public void onLoadMore() {
        // Uses the nextPage of the last reply stored in bean.
        parameter.page = bean.data.nextPage;
        ajson.msgDetailList(parameter);
    }

    @Override
    public void netRequestSuccessed(String controller, Object obj) {
        // A null reply shows the empty state without touching the spinners.
        if (obj == null) {
            manager.showEmpty();
            return;
        }
        if (obj instanceof MessDetailRespon) {
            bean = (MessDetailRespon) obj;

            // For an empty page the empty state appears only on page 1; on a later page the rows
            // already shown stay. Both spinners stop and load-more is turned off either way.
            if (bean.data.items == null || bean.data.items.size() == 0) {
                if ("1".equals(parameter.page)) {
                    manager.showEmpty();
                }
                mListView.stopRefresh();
                mListView.stopLoadMore();
                mListView.setPullLoadEnable(false);
                return;
            }

            manager.showContent();
            // For example, page "1" with 20 items and hasNextPage true clears the old rows, adds
            // 20 and keeps load-more on; a later page skips the clear and appends.
            if ("1".equals(parameter.page)) {
                mAdapter.clear();
                mListView.stopRefresh();
            }
            mListView.stopLoadMore();
            mAdapter.addAll(bean.data.items);
            mListView.setPullLoadEnable(bean.data.hasNextPage);
        }
    }

    @Override
    public void netRequestFialed() {
        // Failure swaps the list for the retry view, whose button was wired in initViews.
        manager.showRetry();
        mListView.stopRefresh();
        mListView.stopLoadMore();
    }

    @Override
    public void initEasyTracker() {

    }
}
