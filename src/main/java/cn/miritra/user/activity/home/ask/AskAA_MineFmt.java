/*
 * Lists the current user's own questions, or the questions they replied to, within one category,
 * and switches between the two with a pair of header tabs. The category id comes from the
 * arguments built by newInstance. The inflated view is kept in rootView so the local findViewById
 * can look up its children, and initViews then sends the first page request. One AskListReq is
 * reused for every request: tab clicks change its isMy/isMyReply pair, refresh resets its page to
 * 1, load-more advances it, and a failed load-more steps it back. netRequestSuccessed replaces the
 * list on page 1 and appends to it on later pages.
 */
package cn.miritra.user.activity.home.ask;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.miritra.user.R;
import cn.miritra.user.adapter.normal.AskAAMineAdatper;
import cn.miritra.user.base.BaseFragment;
import cn.miritra.user.bean.ask.AskListData;
import cn.miritra.user.bean.ask.AskListItem;
import cn.miritra.user.bean.ask.AskListReq;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.loading.LoadingAndRetryManager;
import cn.miritra.user.view.loading.OnLoadingAndRetryListener;

import com.view.xrecycleview.XRecyclerView;

import de.greenrobot.event.EventBus;

import java.util.List;

public class AskAA_MineFmt extends BaseFragment implements View.OnClickListener , XRecyclerView.LoadingListener
{

    /**
     * Category id taken from the fragment arguments in onCreate and sent with every list request.
     */
    public int artCatId;
    public XRecyclerView mListView;
    /**
     * Starts at 0 and is set once, from the first entry of the first response that lists ask
     * types; getTypeId returns it.
     */
    public int articleType;
    public AskAAMineAdatper mAdapter;
    public FrameLayout mHeadFl01;
    public FrameLayout mHeadFl02;
    public ImageView mIv01;
    public ImageView mIv02;
    public LoadingAndRetryManager manager;
    public AskListReq parameter;
    public int totalCount = 0;
    /**
     * Selected tab: 0 for the user's own questions and 1 for the questions they replied to; it
     * starts at 0 to match the first request.
     */
    public int flag = 0;
    public View rootView;
    public ImageView ivSanjiao01;
    public ImageView ivSanjiao02;

    /**
     * The category goes through the argument bundle, and onCreate reads it back from there.
     */
    public static AskAA_MineFmt newInstance(int artCatId)
    {
        Bundle args = new Bundle();
        args.putInt("artCatId", artCatId);
        AskAA_MineFmt fragment = new AskAA_MineFmt();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // 车问类型
        artCatId = getArguments().getInt("artCatId");
        // Subscribes this fragment to the bus so onEventMainThread receives article deletions;
        // onDestroy unsubscribes.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {

        // rootView must be set here before initViews runs, since the local findViewById looks up
        // every child through it.
        rootView = inflater.inflate(R.layout.fmt_ask_aa_mine, null);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        initViews();
    }

    private void initViews()
    {
        mHeadFl01 = (FrameLayout) findViewById(R.id.fl_head_01);
        mHeadFl02 = (FrameLayout) findViewById(R.id.fl_head_02);
        mIv01 = (ImageView) findViewById(R.id.iv_01);
        mIv02 = (ImageView) findViewById(R.id.iv_02);
        ivSanjiao01 = (ImageView) findViewById(R.id.iv_sanjiao01);
        ivSanjiao02 = (ImageView) findViewById(R.id.iv_sanjiao02);

        mListView = (XRecyclerView) findViewById(R.id.vp);
        mListView.setLoadingListener(this);
        mListView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new AskAAMineAdatper(null, R.layout.item_ask_item_mine, getContext());
        mListView.setAdapter(mAdapter);
        // The retry button and a tap on the empty view both show loading and trigger a list
        // refresh, which reaches onRefresh and reloads page 1.
        manager = LoadingAndRetryManager.generate(mListView, new OnLoadingAndRetryListener()
        {
            /**
             * 重试按钮的点击事件
             */
            @Override
            public void setRetryEvent(View retryView)
            {
                retryView.findViewById(R.id.id_btn_retry).setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        manager.showLoading();
                        mListView.autoRefresh(UIUtils.dip2px(50));
                    }
                });

            }

            @Override
            public void setEmptyEvent(View emptyView)
            {
                emptyView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        manager.showLoading();
                        mListView.autoRefresh(UIUtils.dip2px(50));
                    }
                });
            }
        });

        mHeadFl01.setOnClickListener(this);
        mHeadFl02.setOnClickListener(this);
        manager.showLoading();
        // First request: page 1 with 20 items per page, set to the user's own questions (isMy 1,
        // isMyReply 0), matching flag 0.
        parameter = new AskListReq();
        parameter.artCatId = artCatId;
        parameter.currentPage = 1;
        parameter.pageSize = 20;
        parameter.isMy = 1;
        parameter.isMyReply = 0;
        ajson.bbsArticleAskMain(parameter);
    }

    @Override
    public void netRequestSuccessed(String method, Object result)
    {
        if (result instanceof AskListData)
        {
            AskListData data = (AskListData) result;
            // The type is captured only while it is still 0, so later responses never overwrite
            // it.
            if (articleType == 0)
            {
                if (data.data.askTypes != null && data.data.askTypes.size() > 0)
                {
                    articleType = data.data.askTypes.get(0).id;
                }
            }
            List<AskListItem> articlesList = data.data.articlesList;
            if (articlesList == null || articlesList.size() == 0)
            {
                // The refresh or load-more animation is ended before the empty view is shown, so
                // the list does not stay in its loading state.
                if (parameter.currentPage == 1)
                {
                    mListView.stopRefresh();
                } else
                {
                    mListView.stopLoadMore();
                }
                manager.showEmpty();
                return;
            } else
            {
                manager.showContent();
            }
            // A page-1 response replaces the adapter contents; later pages are appended after
            // ending load-more.
            if (parameter.currentPage == 1)
            {
                mListView.stopRefresh();
                mAdapter.clear();
            } else
            {
                mListView.stopLoadMore();
            }
            mAdapter.addAll(data.data.articlesList);
            totalCount = data.data.count;
            // Load-more stays on while count exceeds the items requested so far; for example, a
            // count of 30 on page 1 gives 30 > 20, so it is on, and on page 2, 30 > 40 is false,
            // so it turns off.
            mListView.setPullLoadEnable(totalCount > parameter.currentPage * parameter.pageSize);
        } else if (result instanceof String)
        {
            TSUtil.show((String) result);
            // A String result is an error message; after the toast, failure handling runs the same
            // as for a failed request.
            netRequestFialed();
        }
    }

    @Override
    public void netRequestFialed()
    {
        super.netRequestFialed();
        // A failed later page steps the page number back, so the next load-more asks for the same
        // page again; for example, a failure on page 3 leaves currentPage at 2. A failed first
        // page shows the retry view instead.
        if (parameter.currentPage > 1)
        {
            parameter.currentPage--;
            mListView.stopLoadMore();
        } else
        {
            manager.showRetry();
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            //        我的提问
            case R.id.fl_head_01:
                // Tapping the tab that is already selected does nothing, which avoids a repeat
                // request.
                if (flag == 0)
                {
                    return;
                }
                mIv01.setImageResource(R.mipmap.aaa_mine_sel01);
                mIv02.setImageResource(R.mipmap.aaa_mine_nor02);
                flag = 0;
                ivSanjiao01.setVisibility(View.VISIBLE);
                ivSanjiao02.setVisibility(View.GONE);
                parameter.isMyReply = 0;
                parameter.isMy = 1;
                // Both flags are switched together so the request asks for exactly one of the two
                // lists, and the refresh then reloads it from page 1.
                mListView.autoRefresh(0);
                break;
            //        我回复的
            case R.id.fl_head_02:
                if (flag == 1)
                {
                    return;
                }
                mIv01.setImageResource(R.mipmap.aaa_mine_nor01);
                mIv02.setImageResource(R.mipmap.aaa_mine_sel02);
                flag = 1;
                ivSanjiao02.setVisibility(View.VISIBLE);
                ivSanjiao01.setVisibility(View.GONE);
                // Switches the request to the questions the user replied to.
                parameter.isMyReply = 1;
                parameter.isMy = 0;
                mListView.autoRefresh(0);
                break;
        }
    }

    /**
     * Looks up children in the inflated layout, so it works only after onCreateView has run.
     */
    public View findViewById(int id)
    {
        return rootView.findViewById(id);
    }

    @Override
    public void initEasyTracker()
    {

    }

    @Override
    public void onRefresh()
    {
        // Resetting to page 1 makes the response clear the adapter before adding.
        parameter.currentPage = 1;
        ajson.bbsArticleAskMain(parameter);
    }

    @Override
    public void onLoadMore()
    {
        // The page number is advanced before the request; netRequestFialed steps it back if this
        // page fails.
        parameter.currentPage++;
        ajson.bbsArticleAskMain(parameter);
    }

    public int getTypeId()
    {
        return articleType;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(String action)
    {
        if ("article_delete_succeed".equals(action))
        {
            // After an article is deleted elsewhere, the list refreshes, which reaches onRefresh
            // and reloads from page 1.
            mListView.autoRefresh(UIUtils.dip2px(40));
        }
    }
}
