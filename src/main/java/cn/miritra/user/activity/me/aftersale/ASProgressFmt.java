/*
 * Lists after-sale progress entries page by page, with pull-to-refresh and load-more. All requests
 * share one Ajson client, so every reply goes through the same callback. That callback uses the
 * page field to choose between full-screen retry/empty states and a toast. mData holds the latest
 * page and is saved and restored with the fragment state, so a recreated fragment redraws without
 * a request. A posted "canleOrderCompletedandrefresh" string reloads page one.
 */
package cn.miritra.user.activity.me.aftersale;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.miritra.user.R;
import cn.miritra.user.activity.base.BaseCyFragment;
import cn.miritra.user.adapter.normal.ASPListAdater;
import cn.miritra.user.bean.ServicescheduleList;
import cn.miritra.user.modelJsonRequest.Ajson;
import cn.miritra.user.modelJsonRequest.AjsonResult;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.allpullable.PullToRefreshLayout;
import cn.miritra.user.view.allpullable.PullableRecyclerview;
import cn.miritra.user.view.loading.LoadingAndRetryManager;
import cn.miritra.user.view.loading.OnLoadingAndRetryListener;

/**
 * 进度查询
 */
public class ASProgressFmt extends BaseCyFragment implements PullToRefreshLayout.OnRefreshListener {
    public TextView tvBack, tvTitle;
    public PullableRecyclerview mRcv;
    public PullToRefreshLayout mRefresh;
    public LoadingAndRetryManager mLoadingManager;
    public Ajson ajson;
    public ASPListAdater mAdapter;
    /**
     * Holds the page value of the last reply that was shown, not of the request in flight. For
     * example, once page "1" is shown, a failing next-page request still takes the "1" branch in
     * netRequestFialed.
     */
    public String page = "1";
    public ServicescheduleList.Data mData;

    public static ASProgressFmt newInstance() {
        Bundle args = new Bundle();
        ASProgressFmt fragment = new ASProgressFmt();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSaveState(Bundle outState) {
        // Nothing is saved until a non-empty page has loaded.
        if (mData != null) {
            outState.putSerializable("listData", mData);
        }
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // If nothing was saved, getSerializable returns null. mData then stays null, and
        // onViewCreated falls back to requesting page one.
        mData = (ServicescheduleList.Data) savedInstanceState.getSerializable("listData");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fmt_asp;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        tvBack = (TextView) view.findViewById(R.id.tv_left);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        mRcv = (PullableRecyclerview) view.findViewById(R.id.id_pr);
        mRefresh = (PullToRefreshLayout) view.findViewById(R.id.id_refresh);
    }

    @Override
    public void handleData() {
        tvTitle.setText("进度查询");

        if (ajson == null) {
            ajson = new Ajson(new AjsonResult() {
                @Override
                public void netRequestFialed() {
                    if ("1".equals(page)) {
                        mLoadingManager.showRetry();
                    } else {
                        TSUtil.show();
                        if (mRefresh != null) {
                            mRefresh.refreshFinish(PullToRefreshLayout.SUCCEED);
                            mRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                        }
                    }
                }

                @Override
                public void netRequestSuccessed(String sign, Object result) {
                    ServicescheduleList listData = (ServicescheduleList) result;

                    // An empty reply shows the empty view only for page "1"; on later pages the
                    // list stays as it is. Both pull indicators are finished so neither spinner
                    // keeps running. mData is not replaced, so hasNextPage still reflects the
                    // previous page.
                    if (listData.data == null || listData.data.items == null || listData.data.items.size() == 0) {
                        if ("1".equals(page)) {
                            mLoadingManager.showEmpty();
                        }
                        if (mRefresh != null) {
                            mRefresh.refreshFinish(PullToRefreshLayout.SUCCEED);
                            mRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                        }
                        return;
                    }
                    mData = listData.data;
                    showSucceed();
                }
            });
        }
        // The overlay wraps the pull layout. Retry always asks for page "1".
        mLoadingManager = LoadingAndRetryManager.generate(mRefresh, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
                retryView.findViewById(R.id.id_btn_retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ajson != null) ajson.servicescheduleList("1");
                    }
                });
            }
        });


        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeFragment();
            }
        });
    }

    private void showSucceed() {

        // page adopts the reply's page so later callbacks can tell first-page results from
        // load-more results.
        page = mData.page;

        mLoadingManager.showContent();
        // The first success creates the adapter with the items. Later successes clear it when the
        // reply is page "1" (a refresh) and append otherwise. For example, page "2" is added after
        // the page-1 rows.
        if (mAdapter == null) {
            mAdapter = new ASPListAdater(mData.items, R.layout.item_af_progress, mActivity);
        } else {
            if ("1".equals(mData.page)) {
                mAdapter.clear();
            }
            mAdapter.addAll(mData.items);
        }
        // The layout manager and adapter are attached only once; later pages just change the
        // adapter's contents.
        if (mRcv.getAdapter() == null) {
            mRcv.setLayoutManager(new LinearLayoutManager(mActivity));
            mRcv.setAdapter(mAdapter);
        }
        // Load-more is enabled only while the server reports another page.
        mRcv.setIsLoadMore(mData.hasNextPage);
        if (mRefresh != null) {
            mRefresh.refreshFinish(PullToRefreshLayout.SUCCEED);
            mRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Pull-to-refresh is switched on and this fragment handles both pull gestures. Both calls
        // require initView to have found the views.
        mRcv.setIsRefreshMore(true);
        mRefresh.setOnRefreshListener(this);

        // The loading view comes first. Then either page one is requested or the restored mData is
        // redrawn, and showSucceed switches back to the content view.
        mLoadingManager.showLoading();
        if (mData == null) {
            ajson.servicescheduleList("1");
        } else {
            showSucceed();
        }
    }


    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        ajson.servicescheduleList("1");
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        try {
            // If no page has loaded yet, mData is null, and the catch below closes the load-more
            // indicator.
            if (!mData.hasNextPage) {
                mRcv.setIsLoadMore(false);
                pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                return;
            }
            // Requests the nextPage value that the last shown reply supplied.
            ajson.servicescheduleList(mData.nextPage);
        } catch (Exception e) {
            e.printStackTrace();
            pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
        }
    }

    public void onEventMainThread(String msg) {
        if ("canleOrderCompletedandrefresh".equals(msg)) {
            if (ajson != null) ajson.servicescheduleList("1");
        }
    }
}
