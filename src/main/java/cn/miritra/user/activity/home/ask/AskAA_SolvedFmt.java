/*
 * Shows a paged list of questions for one category and lets the user narrow it by keyword and by
 * question type. initViews builds the list, its loading/empty/retry overlay and the request
 * object, then sends the first request through ajson. netRequestSuccessed fills the adapter from
 * an AskListData reply, and netRequestFialed undoes a failed page step. onRefresh, onLoadMore, the
 * search box and the sort popup all change the one shared AskListReq and send it again, so each
 * request carries the latest keyword, type and page together.
 */
package cn.miritra.user.activity.home.ask;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.miritra.user.R;
import cn.miritra.user.activity.car.carservice.OnItemClickLinstener;
import cn.miritra.user.adapter.normal.AskAAMineAdatper;
import cn.miritra.user.base.BaseFragment;
import cn.miritra.user.bean.ask.AskListData;
import cn.miritra.user.bean.ask.AskListItem;
import cn.miritra.user.bean.ask.AskListItemType;
import cn.miritra.user.bean.ask.AskListReq;
import cn.miritra.user.utils.KeyBoardUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.loading.LoadingAndRetryManager;
import cn.miritra.user.view.loading.OnLoadingAndRetryListener;
import cn.miritra.user.view.pop.ServiceSortPop;

import com.view.xrecycleview.XRecyclerView;

import java.util.List;

public class AskAA_SolvedFmt extends BaseFragment implements View.OnClickListener, XRecyclerView.LoadingListener {
    public TextView tvSort;
    public EditText mEtSearch;
    public View rootView;
    public XRecyclerView mListView;

    public int artCatId;
    public int bizStatus;
    public AskListReq parameter;
    public int totalCount;
    public AskAAMineAdatper mAdapter;
    public LoadingAndRetryManager manager;

    /**
     * Pass the two values through the arguments Bundle so onCreate can read them back; use this
     * factory instead of the bare constructor, because onCreate reads getArguments() without a
     * null check.
     */
    public static AskAA_SolvedFmt newInstance(int artCatId, int bizStatus) {
        Bundle args = new Bundle();
        args.putInt("artCatId", artCatId);
        args.putInt("bizStatus", bizStatus);
        AskAA_SolvedFmt fmt = new AskAA_SolvedFmt();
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
        bizStatus = getArguments().getInt("bizStatus");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in rootView because this class's findViewById looks up every
        // child view through it.
        rootView = inflater.inflate(R.layout.fmt_ask_aa_solved, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    private void initViews() {
        tvSort = (TextView) findViewById(R.id.tv_sort);
        mEtSearch = (EditText) findViewById(R.id.et_search);
        mListView = (XRecyclerView) findViewById(R.id.xrecyce_view);
        mListView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new AskAAMineAdatper(null, R.layout.item_ask_item_mine, getContext());
        mListView.setAdapter(mAdapter);
        mListView.setLoadingListener(this);
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; any other action returns false so
                // the default editor handling still runs.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        KeyBoardUtils.closeKeybord(mEtSearch, mContext);
                        // The trimmed keyword is stored on the shared request, so later refreshes
                        // and load-more pages keep filtering by it until the user searches again.
                        parameter.keyword = mEtSearch.getText().toString().trim();
                        mListView.autoRefresh(UIUtils.dip2px(40));
                        return true;
                }
                return false;
            }
        });
        // Wraps the list in a loading/empty/retry overlay; both the retry button and a tap on the
        // empty view switch back to the loading state and ask the list to refresh.
        manager = LoadingAndRetryManager.generate(mListView, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
                retryView.findViewById(R.id.id_btn_retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        manager.showLoading();
                        mListView.autoRefresh(UIUtils.dip2px(40));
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
        tvSort.setOnClickListener(this);
        manager.showLoading();
        // parameter is created here, after the listeners that use it are set up; those listeners
        // only read it on user action, which comes after this method has finished.
        parameter = new AskListReq();
        parameter.artCatId = artCatId;
        parameter.currentPage = 1;
        parameter.pageSize = 20;
        // When the activity passes 100, the request asks for isMy 0, and any other value asks for
        // isMy 1; bizStatus itself and isMyReply 1 are sent the same way in both branches.
        if (bizStatus == 100) {
            parameter.bizStatus = bizStatus;
            parameter.isMy = 0;
            parameter.isMyReply = 1;
        } else {
            parameter.bizStatus = bizStatus;
            parameter.isMy = 1;
            parameter.isMyReply = 1;
        }
        ajson.bbsArticleAskMain(parameter);
    }

    /**
     * Looks views up in the inflated root, so it returns valid views only after onCreateView has
     * set rootView.
     */
    public View findViewById(int id) {
        return rootView.findViewById(id);
    }

    public List<AskListItemType> askTypes;
    public String[] sorts;
    public int selectedSort;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sort:
                // The type list comes from the first reply, so until that arrives, or if it is
                // empty, tapping the sort label does nothing.
                if (askTypes == null || askTypes.size() == 0) return;
                // The labels are built once from askTypes and reused; since askTypes is not
                // replaced later, sorts indexes line up with askTypes positions.
                if (sorts == null) {
                    sorts = new String[askTypes.size()];
                    for (int i = 0; i < askTypes.size(); i++) {
                        sorts[i] = askTypes.get(i).name;
                    }
                }
                ServiceSortPop pop = new ServiceSortPop(mContext, sorts) {
                    @Override
                    public void onDismessTodo() {
                    }
                };
                pop.setCurrentItem(selectedSort);
                pop.setOnItemClickLinstener(new OnItemClickLinstener() {
                    @Override
                    public void itemClicked(int position) {
                        tvSort.setText(sorts[position]);
                        selectedSort = position;
                        // The chosen position indexes both sorts and askTypes, and the matching
                        // type id goes on the request so the refresh returns only that type.
                        parameter.askTypeId = askTypes.get(selectedSort).id;
                        mListView.autoRefresh(UIUtils.dip2px(40));
                    }
                });
                pop.show(tvSort);
                break;
        }

    }

    @Override
    public void netRequestSuccessed(String type, Object info) {
        if (info instanceof AskListData) {
            AskListData data = (AskListData) info;
            // Only the first reply's type list is kept, so the sort options stay fixed for the
            // life of the fragment.
            if (askTypes == null) askTypes = data.data.askTypes;
            List<AskListItem> articlesList = data.data.articlesList;
            if (articlesList != null && articlesList.size() != 0) {
                manager.showContent();
                // Page 1 means a refresh, so the old rows are cleared before the new ones are
                // added; a later page is appended to what is already shown.
                if (parameter.currentPage == 1) {
                    mListView.stopRefresh();
                    mAdapter.clear();
                } else {
                    mListView.stopLoadMore();
                }
                mAdapter.addAll(data.data.articlesList);
                totalCount = data.data.count;
                // More pages can be loaded while the total exceeds the rows requested so far; for
                // example, with count 45 and pageSize 20, page 2 gives 45 > 40 and stays enabled,
                // while page 3 gives 45 > 60 and turns it off.
                mListView.setPullLoadEnable(totalCount > parameter.currentPage * parameter.pageSize);
            } else if (parameter.currentPage == 1) {
                mListView.stopRefresh();
                manager.showEmpty();
            } else {
                mListView.stopLoadMore();
            }
        } else if (info instanceof String) {
            // A String result carries a message to show the user, and is then handled like a
            // failed request.
            TSUtil.show((String) info);
            netRequestFialed();
        }
    }

    @Override
    public void netRequestFialed() {
        // A failed later page moves currentPage back one step, so the next load-more asks for the
        // same page again; a failed first page shows the retry view instead.
        if (parameter.currentPage > 1) {
            parameter.currentPage--;
            mListView.stopLoadMore();
        } else {
            manager.showRetry();
        }
    }

    @Override
    public void onRefresh() {
        // A refresh always starts over at page 1 and keeps the current keyword and type filters.
        parameter.currentPage = 1;
        ajson.bbsArticleAskMain(parameter);
    }

    @Override
    public void onLoadMore() {
        // The page number is advanced before the request is sent, and netRequestFialed steps it
        // back if that request fails.
        parameter.currentPage++;
        ajson.bbsArticleAskMain(parameter);
    }
}
