/*
 * Lists the messages of one category and opens the screen each message points to. doOnLoadData
 * fetches the first page synchronously into messages, using the category that setActTitle stored,
 * and handleView then hands that page to the list adapter. Pull-to-refresh and load-more send
 * requests on a pool thread and share the request and respon fields; they change the adapter on
 * the UI thread. Drawing an unread row sends a read request to the server, and pausing posts a
 * REFRESH event.
 */
package cn.miritra.user.ui.yacts.me;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.bean.MessDetailRespon;
import cn.miritra.user.bean.MessageBean;
import cn.miritra.user.bean.MessageItem;
import cn.miritra.user.holder.RsViewHolder;
import cn.miritra.user.manager.ThreadManager;
import cn.miritra.user.okhttp.OkUtils;
import cn.miritra.user.okhttp.StrCallback;
import cn.miritra.user.protocol.MessDetailPro;
import cn.miritra.user.protocol.MessDetalRequest;
import cn.miritra.user.ui.activity.BespeakListAct;
import cn.miritra.user.ui.activity.TilteActivity;
import cn.miritra.user.ui.yacts.GoodDetailActivity;
import cn.miritra.user.ui.yacts.WebActivity;
import cn.miritra.user.ui.yacts.aftersale.AfterSaleListActivity;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.BmUtils;
import cn.miritra.user.utils.JsonCyUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.loading.PagerState;

import de.greenrobot.event.EventBus;

import java.util.List;

import okhttp3.Call;

/**
 * Shows the messages of one category, taken from the "data" intent extra. Pull down reloads
 * the first page; load more follows the server's nextPage.
 */
public class MyMessageDetail extends TilteActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @Bind(R.id.lv)
    public ListView lv;
    @Bind(R.id.id_refresh)
    public BGARefreshLayout mRefresh;
    /**
     * Backs the list. It is created in handleView with the first page, cleared and refilled by
     * refresh, and appended to by load-more.
     */
    private QuickAdapter<MessageBean> mAdapter;
    private RsViewHolder mHolder;
    private List<MessageBean> messages;
    private MessageItem data;
    /**
     * Holds the latest server response. Load-more reads its hasNextPage and nextPage, so it must
     * hold the response of the most recent page request.
     */
    MessDetailRespon respon;
    MessDetailPro pro;
    /**
     * Load-more sets this object's page field and sends it again. A refresh replaces it with a
     * fresh request built from the category id.
     */
    MessDetalRequest request;//第一次请求参数

    /**
     * Maps the first-page request to a pager state. A bcode other than 1 shows the server message
     * and gives ERROR; a missing or empty item list gives EMPTY; any exception shows a default
     * toast and gives ERROR. Otherwise the items are kept in messages for handleView and SUCCEED
     * is returned. It needs data already set by setActTitle.
     */
    @Override
    public PagerState doOnLoadData() {
        try {
            // 请求获取数据
            request = new MessDetalRequest(data.msgCatId);
            pro = new MessDetailPro(request);
            respon = pro.loadData();
            if (respon.head.bcode != 1) {
                TSUtil.show(respon.head.bmessage);
                return PagerState.ERROR;
            }
            if (respon.data == null
                    || respon.data.items == null
                    || respon.data.items.size() == 0) {
                return PagerState.EMPTY;
            }
            messages = respon.data.items;
        } catch (Exception e) {
            e.printStackTrace();
            TSUtil.show();
            return PagerState.ERROR;
        }
        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {
        View view = mInflater.inflate(R.layout.activity_my_message_detail, null);
        // Binding must come before initRefresh and handleView, because both use the lv and
        // mRefresh fields that this call fills.
        ButterKnife.bind(this, view);
        initRefresh();
        handleView();
        return view;
    }

    @Override
    protected String setActTitle() {
        // Stores the category passed as the "data" extra; doOnLoadData and refresh later read its
        // msgCatId.
        data = (MessageItem) getIntent().getSerializableExtra("data");
        return data.msgCatName;
    }

    /**
     * Hides the load-more footer and registers this activity as the delegate, so pull and list-end
     * events reach the two BGA callbacks below.
     */
    private void initRefresh() {
        mHolder = new RsViewHolder(AppUtils.getContext(), true);
        mRefresh.setRefreshViewHolder(mHolder);
        mRefresh.setIsShowLoadingMoreView(false);
        mRefresh.setDelegate(this);
    }

    /**
     * Reloads the first page off the main thread with a new request for the category. In each
     * branch, including a caught exception, endRefresh is called so the refresh indicator stops.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        ThreadManager.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // 请求获取数据
                    request = new MessDetalRequest(data.msgCatId);
                    pro = new MessDetailPro(request);
                    respon = pro.loadData();
                    // 当前线程是在子线程，跟新UI需要在主线程
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Items are replaced only when bcode is 1 and data is present;
                            // otherwise the current rows stay.
                            if (respon.head.bcode == 1 && respon.data != null) {
                                // 设置数据
                                mAdapter.clear();
                                mAdapter.addAll(respon.data.items);
                                endRefresh();
                            } else {
                                endRefresh();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    endRefresh();
                }
            }
        });
    }

    /**
     * Returns true on every call. The pool task ends the loading state itself through endLoadMore
     * in each branch: when there is no next page, after a page is fetched, or on an exception.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

        ThreadManager.getNormalPool().execute(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            LG.print("res=" + respon.data.hasNextPage);
                            // Example: if the last response had hasNextPage true and nextPage 3,
                            // page 3 is requested and respon becomes its response, so the next
                            // call reads page 3's nextPage.
                            if (respon.data.hasNextPage) {
                                // 重新加载更多
                                request.page = respon.data.nextPage;
                                // 请求获取数据
                                pro = new MessDetailPro(request);
                                respon = pro.loadData();
                                // 当前线程是在子线程，跟新UI需要在主线程
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (respon.head.bcode != 1) {
                                            endLoadMore();
                                        } else {
                                            // 设置数据
                                            if (respon.data != null) {
                                                // Items are appended rather than replaced, so rows
                                                // from earlier pages stay in the list.
                                                mAdapter.addAll(respon.data.items);
                                            }
                                            endLoadMore();
                                        }
                                    }
                                });
                            } else {
                                endLoadMore();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            endLoadMore();
                        }
                    }
                });
        return true;
    }

    /**
     * Posts to the UI thread, so it can be called from the pool thread as well as from the UI
     * thread.
     */
    private void endRefresh() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRefresh.endRefreshing();
            }
        });
    }

    private void endLoadMore() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRefresh.endLoadingMore();
            }
        });
    }

    /**
     * The adapter starts with the page fetched in doOnLoadData. convert catches exceptions from
     * handleItem and prints them instead of letting them propagate.
     */
    private void handleView() {
        mAdapter = new QuickAdapter<MessageBean>(this, R.layout.item_mess_detail, messages) {
            @Override
            protected void convert(BaseAdapterHelper helper, MessageBean item) {
                try {
                    handleItem(helper, item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        lv.setAdapter(mAdapter);
    }

    /**
     * Fills one row. The icon is shown only when isMsgImageExist is 1; the row also gets its title
     * and content text, a time label, a read request if unread, and a click target.
     */
    private void handleItem(BaseAdapterHelper helper, final MessageBean item) {
        try {
            //图标
            ImageView iv = helper.getView(R.id.iv_icon);
            BmUtils.displayImage(iv, item.msgImage, R.drawable.trans);
            //有无图片
            iv.setVisibility(item.isMsgImageExist == 1 ? View.VISIBLE : View.GONE);
            //标题
            helper.setText(R.id.tv_title, item.msgTitle);
            //内容
            helper.setText(R.id.tv_content, item.msgContent);
            // 设置时间
            if (!TextUtils.isEmpty(item.createTime)) {
                // The time is shown on the first row, and on later rows only when its formatted
                // createTime differs from the row above. For example, two adjacent rows whose
                // setTime outputs are equal hide the second row's time, so consecutive rows share
                // one label.
                if (helper.getPosition() == 0) {
                    // 当为第一条的时候
                    helper.setVisible(R.id.tv_time, true);
                    helper.setText(R.id.tv_time, StringUtils.setTime(item.createTime));
                } else {
                    // 当不为第一条的时候，和上一条数据的createTime比较。
                    MessageBean lastM = mAdapter.getItem(helper.getPosition() - 1);
                    if (StringUtils.setTime(item.createTime).equals(StringUtils.setTime(lastM.createTime))) {
                        helper.setVisible(R.id.tv_time, false);
                    } else {
                        helper.setVisible(R.id.tv_time, true);
                        helper.setText(R.id.tv_time, StringUtils.setTime(item.createTime));
                    }
                }
            }
            // 未读消息标记为已读
            if (!item._readStatus.equals("100")) {
                setReaded(item.msgId);
            }
            //第三步 点击跳转
            helper.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        LG.print("type==" + item.targetType);
                        Intent intent = new Intent();
                        // targetType picks the destination. targetId is passed as orderId, url or
                        // goodsId depending on the type, and a type not listed here does nothing
                        // on click.
                        switch (item.targetType) {
                            // 订单详情
                            case "10":
                                intent.setClass(mContext, MyOrderDetailActivity.class);
                                intent.putExtra("orderId", item.targetId);
                                startActivity(intent);
                                break;
                            // 售后列表
                            case "11":
                                intent.setClass(mContext, AfterSaleListActivity.class);
                                startActivity(intent);
                                break;
                            // 物流
                            case "12":
                                intent.setClass(mContext, LogisticActivity.class);
                                intent.putExtra("orderId", item.targetId);
                                startActivity(intent);
                                break;
                            // h5
                            case "4":
                                intent.setClass(mContext, WebActivity.class);
                                intent.putExtra("url", item.targetId);
                                startActivity(intent);
                                break;
                            // 商品
                            case "1":
                                intent.setClass(mContext, GoodDetailActivity.class);
                                intent.putExtra("goodsId", item.targetId);
                                startActivity(intent);
                                break;
                            // 预约
                            case "100":
                                intent.setClass(mContext, BespeakListAct.class);
                                startActivity(intent);
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Posts the string "REFRESH" on the default EventBus every time this screen pauses, for
        // any subscriber to String events.
        EventBus.getDefault().post("REFRESH");
    }

    private void setReaded(String msgId) {
        // Sends only the msgId, in a request built with an empty category. Both callbacks are
        // empty, so success and failure leave the screen unchanged.
        String url = "http://api.example/capi/message/readMsg.json";
        MessDetalRequest request = new MessDetalRequest("");
        request.msgId = msgId;
        OkUtils.post(url, JsonCyUtils.getMesDetail(request), new StrCallback() {
            @Override
            public void onSucceed(String result) {
            }

            @Override
            public void onError(Call arg0, Exception arg1) {
            }
        });
    }
    @Override
    protected View getMyEmptyView() {
        return AppUtils.inflate(R.layout.mess_empty);
    }

    @Override
    protected View getMyErrorView() {
        return AppUtils.inflate(R.layout.mess_error);
    }
}
