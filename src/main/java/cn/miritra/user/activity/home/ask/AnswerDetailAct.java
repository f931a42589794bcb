/*
 * Shows one question article with its header and a paged list of replies, and lets the user answer
 * it or copy the question text. afterSucceedView wires the views and sends the first detail
 * request for page 1. Every later request reuses the same paramter object, and netRequestSuccessed
 * fills the header from the returned article, then replaces or extends the reply adapter depending
 * on the page number. Pull-to-refresh, load-more, a returned answer screen and a reply-deleted bus
 * event all re-issue that same request. The article kept in item is what the answer button reads,
 * so the button does nothing until the first response arrives.
 */
package cn.miritra.user.activity.home.ask;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.adapter.normal.Ask_AnswerDetailAdapter;
import cn.miritra.user.bean.ask.AskAnswerReq;
import cn.miritra.user.bean.ask.AskDetailData;
import cn.miritra.user.bean.ask.AskDetailReq;
import cn.miritra.user.bean.ask.AskListItem;
import cn.miritra.user.bean.ask.ReplyListBean;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.loading.LoadingAndRetryManager;
import cn.miritra.user.view.loading.OnLoadingAndRetryListener;
import cn.miritra.user.view.loading.PagerState;
import cn.miritra.user.view.pop.BaseListPop;

import com.view.xrecycleview.BitmapManager;
import com.view.xrecycleview.XRecyclerView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AnswerDetailAct extends TitleActivity implements XRecyclerView.LoadingListener
{

    public XRecyclerView mListView;
    public Ask_AnswerDetailAdapter mAdapter;
    public TextView mTvContent;
    /**
     * Read from the "articleId" extra; it defaults to 0 when the extra is absent, and it is copied
     * into paramter for every request.
     */
    public int articleId;
    /**
     * Created once near the end of afterSucceedView and filled again on each answer tap, so the
     * same request object is handed to the answer screen every time.
     */
    public AskAnswerReq askAnswerReq;
    public TextView mTvName;
    public TextView mTvTime;
    public TextView mTvStates;
    public TextView mTvSeeNum;
    public TextView mTvAnswer;
    public ImageView mIvIcon;
    public TextView mTvMsgNum;
    public TextView mTvMoney;
    /**
     * The single detail request reused by every query; only currentPage changes after setup, and
     * it decides whether a response clears or extends the list.
     */
    public AskDetailReq paramter;
    /**
     * Total reply count from the last response, used only to decide whether more pages can be
     * loaded.
     */
    public int totalCount;
    /**
     * The article from the most recent response that carried one; a response without bbsArticle
     * leaves the previous value in place.
     */
    public AskListItem item;
    public LoadingAndRetryManager manager;

    @Override
    public PagerState doOnLoadData()
    {
        // The screen is always shown as loaded; the real loading, empty and retry states are
        // driven by manager over the list.
        return PagerState.SUCCEED;
    }

    @Override
    public String setActTitle()
    {
        return "问答详情";
    }

    @Override
    public View initSucceedView()
    {
        return mInflater.inflate(R.layout.act_answer_detail, null);
    }

    @Override
    public void afterSucceedView()
    {
        EventBus.getDefault().register(this);
        // Subscribes this screen to the bus so onEventMainThread receives reply deletions;
        // onDestroy removes the subscription.
        articleId = getIntent().getIntExtra("articleId", 0);
        mListView = (XRecyclerView) findViewById(R.id.xrecyce_view);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mTvStates = (TextView) findViewById(R.id.tv_states);
        mTvSeeNum = (TextView) findViewById(R.id.tv_see_num);
        mTvAnswer = (TextView) findViewById(R.id.tv_answer);
        mIvIcon = (ImageView) findViewById(R.id.iv_icon);
        mTvMsgNum = (TextView) findViewById(R.id.tv_msg_num);
        mTvMoney = (TextView) findViewById(R.id.tv_money);
        mTvContent = (TextView) findViewById(R.id.tv_content);

        mListView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; replies are added only from netRequestSuccessed.
        mAdapter = new Ask_AnswerDetailAdapter(null, R.layout.item_ask_detail_item,this);
        mListView.setAdapter(mAdapter);
        mListView.setLoadingListener(this);
        // 回答
        mTvAnswer.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // item is null until the first detail response arrives, so taps before then do
                // nothing. Without userBo the article's own user id, type and id-as-name are used.
                if (item == null)
                {
                    return;
                }
                // askAnswerReq is already set by this point, because it is created later in this
                // same method, before any tap can reach this listener.
                askAnswerReq.articleId = item.articleId;
                askAnswerReq.requestType = 1;
                askAnswerReq.toUserId = item.userBo != null ? item.userBo.userId : item.userId;
                askAnswerReq.toUserType = item.userBo != null ? item.userBo.userType : item.userType;
                // Request code 110 is matched in onActivityResult, which reloads the replies only
                // when the result code is also 110.
                startActivityForResult(new Intent(mContext, CommitAnswerAct.class).putExtra("askAnswerReq", askAnswerReq)
                        .putExtra("name", item.userBo != null ? item.userBo.userName : "" + item.userId), 110);
            }
        });

        // Wraps the list so it can switch between loading, empty, retry and content views; the
        // retry button shows loading again and triggers a list refresh, which reaches onRefresh.
        manager = LoadingAndRetryManager.generate(mListView, new OnLoadingAndRetryListener()
        {
            /**
             * 生成空布局
             */
            @Override
            public int generateEmptyLayoutId()
            {
                return R.layout.ask_detail_empty;
            }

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

        });
        // A long press offers copy and cancel; only the first entry, at position 0, copies the
        // full question text, and cancel just closes the menu.
        mTvContent.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                List<String> datas = new ArrayList<>();
                datas.add("复制");
                datas.add("取消");
                BaseListPop listPop = new BaseListPop(mContext);
                listPop.setDatas(datas);
                listPop.setOnItemClickListener(new AdapterView.OnItemClickListener()
                {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                    {
                        if(position == 0)
                        {
                            StringUtils.copyTextToBoard(mTvContent.getText().toString());
                        }
                    }
                });
                listPop.show();
                return true;
            }
        });
        // The null check keeps an already created request object instead of replacing it.
        if (askAnswerReq == null)
        {
            askAnswerReq = new AskAnswerReq();
        }
        manager.showLoading();
        // First request: page 1 with 20 replies per page, and requestType 1 on every query this
        // screen sends.
        paramter = new AskDetailReq();
        paramter.articleId = articleId;
        paramter.currentPage = 1;
        paramter.pageSize = 20;
        paramter.requestType = 1;
        ajson.query_article_detail(paramter);
    }

    @Override
    public void netRequestSuccessed(String method, Object result)
    {
        if (result instanceof AskDetailData)
        {
            AskDetailData data = (AskDetailData) result;
            AskListItem bbsArticle = data.data.bbsArticle;
            if (bbsArticle != null)
            {
                item = bbsArticle;
                // bizStatus 100 marks the question as completed, with a green badge; any other
                // value is shown as in progress, with an orange badge.
                setText(mTvStates, item.bizStatus == 100 ? "已完成" : "进行中");
                mTvStates.setBackgroundResource(item.bizStatus == 100 ? R.drawable.bg_e2fee6_e2fee6_10r : R.drawable.bg_feebe2_feebe2_10r);
                mTvStates.setTextColor(getResources().getColor(item.bizStatus == 100 ? R.color.color_22b71c : R.color.color_ff7d20));
                setText(mTvContent, item.content);
                setText(mTvSeeNum, item.viewNum);
                setText(mTvMsgNum, item.replyNum + "");
                // The user id is shown as the name by default and is replaced by the user name and
                // type when userBo is present.
                setText(mTvName, item.userId + "");
                if (item.userBo != null)
                {
                    setText(mTvName, item.userBo.userName + "");
                    setText(mTvTime, item.userBo.userTypeName + "");
                    BitmapManager.displayCircleImage(mIvIcon, item.userBo.avatar, R.mipmap.oneyuancar_gools_wode2x);
                }
                if (item.bbsArticeExtAsk != null)
                {
                    // The reward line is set only when the ask extension exists; otherwise the
                    // layout's own text stays.
                    setText(mTvMoney, "¥" + StringUtils.format(item.bbsArticeExtAsk.rewardAmount));
                }
            }
            List<ReplyListBean> replyList = data.data.replyList;
            // An empty page shows the empty view and stops here, so the adapter and the load-more
            // flag are not touched.
            if (replyList == null || replyList.size() == 0)
            {
                manager.showEmpty();
                return;
            } else
            {
                manager.showContent();
            }
            // Page 1 means a fresh query, so existing replies are cleared before adding; later
            // pages are appended after ending the load-more animation.
            if (paramter.currentPage == 1)
            {
                mListView.stopRefresh();
                mAdapter.clear();
            } else
            {
                mListView.stopLoadMore();
            }
            if (item != null)
            {
                // The adapter gets whether the question is the user's own and its status, so it
                // can render the reply items for that case.
                mAdapter.setType(item.isMy, item.bizStatus);
            }
            mAdapter.addAll(data.data.replyList);
            totalCount = Integer.valueOf(data.data.totalCount);
            // More pages can be loaded while the total exceeds what has been requested; for
            // example, a total of 45 on page 2 gives 45 > 2 × 20 = 40, so load-more stays on,
            // while a total of 40 turns it off.
            mListView.setPullLoadEnable(totalCount > paramter.currentPage * paramter.pageSize);
        } else if (result instanceof String)
        {
            TSUtil.show((String) result);
            manager.showRetry();
        }
    }

    @Override
    public void onRefresh()
    {
        // Resetting to page 1 makes the response clear the adapter before adding.
        paramter.currentPage = 1;
        ajson.query_article_detail(paramter);
    }

    @Override
    public void onLoadMore()
    {
        // The page number is advanced before the request, so the response is appended after the
        // replies already shown.
        paramter.currentPage++;
        ajson.query_article_detail(paramter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-queries from page 1, so the list is replaced and the new answer is shown.
        if (requestCode == 110 && resultCode == 110)
        {
            paramter.currentPage = 1;
            ajson.query_article_detail(paramter);
        }
    }

    public void onEventMainThread(String action)
    {
        // After a reply is deleted elsewhere, the same request is re-sent with whatever page
        // paramter currently holds.
        if ("reply_delete_succeed".equals(action))
        {
            ajson.query_article_detail(paramter);
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
