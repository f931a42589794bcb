/*
 * Shows the open question list for one category with an advertisement banner as its first row,
 * loading more rows page by page. initViews sets up the list and its loading/empty/retry overlay,
 * builds an AskListReq that asks for everyone's questions, and sends it through ajson.
 * netRequestSuccessed adds a synthetic banner row on page 1 before appending articles. Refresh,
 * load-more and the failure handler all move the page number on the one shared request object.
 */
package cn.miritra.user.activity.home.ask;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.miritra.user.R;
import cn.miritra.user.adapter.normal.AskAAMineAdatper;
import cn.miritra.user.base.BaseFragment;
import cn.miritra.user.bean.ask.AskListData;
import cn.miritra.user.bean.ask.AskListItem;
import cn.miritra.user.bean.ask.AskListReq;
import cn.miritra.user.bean.main01.Advertisements;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.loading.LoadingAndRetryManager;
import cn.miritra.user.view.loading.OnLoadingAndRetryListener;

import com.view.xrecycleview.XRecyclerView;

import java.util.List;

public class AskAA_SquereFmt extends BaseFragment implements XRecyclerView.LoadingListener {
    public View rootView;
    public XRecyclerView mListView;

    public AskAAMineAdatper mAdapter;
    public int totalCount;
    public AskListReq parameter;
    public LoadingAndRetryManager manager;
    public int artCatId;

    /**
     * The category id travels in the arguments Bundle because onCreate reads it from there without
     * a null check, so create the fragment through this factory.
     */
    public static AskAA_SquereFmt newInstance(int artCatId) {
        Bundle args = new Bundle();
        args.putInt("artCatId", artCatId);
        AskAA_SquereFmt fmt = new AskAA_SquereFmt();
        fmt.setArguments(args);
        return fmt;
    }

    @Override
    public void initEasyTracker() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        artCatId = getArguments().getInt("artCatId");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fmt_aaa_squere, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    private void initViews() {
        mListView = (XRecyclerView) findViewById(R.id.xrecyce_view);
        mListView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new AskAAMineAdatper(null, R.layout.item_ask_item_mine, getContext());
        mListView.setAdapter(mAdapter);
        mListView.setLoadingListener(this);
        // Both the retry button and a tap on the empty view return the overlay to loading and ask
        // the list to refresh.
        manager = LoadingAndRetryManager.generate(mListView, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
                retryView.findViewById(R.id.id_btn_retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        manager.showLoading();
                        mListView.autoRefresh(UIUtils.dip2px(50));
                    }
                });
            }

            @Override
            public void setEmptyEvent(View emptyView) {
                emptyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        manager.showLoading();
                        mListView.autoRefresh(UIUtils.dip2px(50));
                    }
                });
            }
        });
        // The overlay starts out showing loading until the first reply or failure replaces it.
        manager.showLoading();
        parameter = new AskListReq();
        parameter.artCatId = artCatId;
        parameter.currentPage = 1;
        parameter.pageSize = 20;
        // isMy, bizStatus and isMyReply are all 0 here, so unlike the solved list this request is
        // not limited to the user's own questions or replies.
        parameter.isMy = 0;
        parameter.bizStatus = 0;
        parameter.isMyReply = 0;
        ajson.bbsArticleAskMain(parameter);
    }

    @Override
    public void netRequestSuccessed(String type, Object info) {
        if (info instanceof AskListData) {
            AskListData data = (AskListData) info;
            List<AskListItem> articlesList = data.data.articlesList;
            List<Advertisements> adList = data.data.adList;
            // The page counts as empty only when it has neither articles nor ads, so a first page
            // that has only ads still shows content with the banner row.
            if ((articlesList == null || articlesList.size() == 0)
                    && (adList == null || adList.size() <= 0)) {
                if (parameter.currentPage == 1) {
                    mListView.stopRefresh();
                    manager.showEmpty();
                } else {
                    mListView.stopLoadMore();
                }
            } else {
                manager.showContent();
                if (parameter.currentPage == 1) {
                    mListView.stopRefresh();
                    // On page 1 the adapter is cleared and a synthetic row flagged isFirst,
                    // holding the ad list, is added first so the banner sits above the articles.
                    mAdapter.clear();
                    // first item carries the advertisement banner
                    AskListItem item = new AskListItem();
                    item.adList = data.data.adList;
                    item.isFirst = true;
                    mAdapter.add(item);
                } else {
                    mListView.stopLoadMore();
                }
                mAdapter.addAll(data.data.articlesList);
                totalCount = data.data.count;
                // The banner row is not counted: load-more stays on while count exceeds
                // currentPage * pageSize; for example, count 30 with pageSize 20 is on after page
                // 1 (30 > 20) and off after page 2 (30 > 40 is false).
                mListView.setPullLoadEnable(totalCount > parameter.currentPage * parameter.pageSize);
            }
        } else if (info instanceof String) {
            // A String reply is shown to the user as a message and then handled the same way as a
            // failed request.
            TSUtil.show((String) info);
            netRequestFialed();
        }
    }

    @Override
    public void netRequestFialed() {
        // Undoing the page step on a failed load-more makes the next attempt ask for the same
        // page; a failed first page shows the retry view.
        if (parameter.currentPage > 1) {
            parameter.currentPage--;
            mListView.stopLoadMore();
        } else {
            manager.showRetry();
        }
    }

    /**
     * Resolves views inside the inflated root, so it must not be called before onCreateView has
     * run.
     */
    public View findViewById(int id) {
        return rootView.findViewById(id);
    }

    @Override
    public void onRefresh() {
        parameter.currentPage = 1;
        ajson.bbsArticleAskMain(parameter);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before sending; netRequestFialed moves it back if this request
        // fails.
        parameter.currentPage++;
        ajson.bbsArticleAskMain(parameter);
    }
}
