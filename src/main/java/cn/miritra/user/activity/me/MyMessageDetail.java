/*
 * Shows the messages of one message category with pull-to-refresh and paged load-more. The
 * category MessageItem comes from the "data" intent extra in setActTitle. doOnLoadData fetches the
 * first page with it and stores the response and item list in fields, which initSucceedView then
 * binds through a QuickAdapter. Refresh and load-more run MessDetailPro on a ThreadManager pool
 * thread, then replace or append adapter items on the UI thread. The shared request object carries
 * the page number, and respon holds the latest page, whose hasNextPage and nextPage drive the next
 * load.
 */
package cn.miritra.user.activity.me;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.bean.MessDetailRespon;
import cn.miritra.user.bean.MessageBean;
import cn.miritra.user.bean.MessageItem;
import cn.miritra.user.bean.main01.IndexTopicItems;
import cn.miritra.user.protocol.MessDetailPro;
import cn.miritra.user.protocol.MessDetalRequest;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.TargetInfoUtils;
import cn.miritra.user.utils.ThreadManager;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.allpullable.PullToRefreshLayout;
import cn.miritra.user.view.allpullable.PullableListView;
import cn.miritra.user.view.loading.PagerState;

import com.view.xrecycleview.BitmapManager;

import de.greenrobot.event.EventBus;

import java.util.List;

public class MyMessageDetail extends TitleActivity implements PullToRefreshLayout.OnRefreshListener {

    @Bind(R.id.id_refresh)
    public PullToRefreshLayout mRefresh;
    @Bind(R.id.id_rcyview)
    public PullableListView lv;
    /**
     * Built in handleView over the messages list from the first load; refresh replaces its items
     * and load-more appends to them.
     */
    public QuickAdapter<MessageBean> mAdapter;

    /**
     * Reused across requests; refresh and load-more only change its page before reloading.
     */
    public MessDetalRequest request;
    public MessDetailPro pro;
    /**
     * Overwritten by every load, so its data.nextPage and data.hasNextPage describe the most
     * recently fetched page.
     */
    public MessDetailRespon respon;
    public List<MessageBean> messages;
    public MessageItem data;

    /**
     * Runs the first-page request synchronously and maps the outcome to a pager state. A business
     * code other than 1 shows the server message and gives ERROR, and a missing or empty item list
     * gives EMPTY. Any exception shows a default toast and gives ERROR, and only a non-empty list
     * gives SUCCEED. It reads data, so setActTitle must have set it beforehand.
     */
    public PagerState doOnLoadData() {
        try {
            request = new MessDetalRequest(data.msgCatId);
            pro = new MessDetailPro(request);
            respon = pro.loadData();

            if (respon.head.bcode != 1) {
                TSUtil.show(respon.head.bmessage);
                return PagerState.ERROR;
            }

            if (respon.data == null || respon.data.items == null || respon.data.items.size() == 0) {
                return PagerState.EMPTY;
            }

            // Kept for handleView, which hands this list to the adapter.
            messages = respon.data.items;

        } catch (Exception e) {
            e.printStackTrace();
            TSUtil.show();
            return PagerState.ERROR;
        }
        return PagerState.SUCCEED;
    }

    /**
     * Binds the layout's views before initRefresh and handleView use mRefresh and lv; an exception
     * while building the adapter is only logged, so the view is still returned.
     */
    public View initSucceedView() {
        View view = mInflater.inflate(R.layout.activity_my_message_detail, null);
        ButterKnife.bind(this, view);
        initRefresh();
        try {
            handleView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * This is the only place data is assigned; getMyEmptyView calls it again, which re-reads the
     * same extra.
     */
    public String setActTitle() {
        data = (MessageItem) getIntent().getSerializableExtra("data");
        return data.msgCatName;
    }

    private void initRefresh() {
        mRefresh.setOnRefreshListener(this);
    }


    private void handleView() {
        mAdapter = new QuickAdapter<MessageBean>(MyMessageDetail.this, R.layout.item_mess_detail, messages) {
            @Override
            public void convert(BaseAdapterHelper helper, MessageBean item) {
                try {
                    handleItem(helper, item);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        lv.setAdapter(mAdapter);
        // Load-more stays off when the first page reports no next page.
        lv.setIsLoadMore(respon.data.hasNextPage);
    }

    /**
     * Fills one row: the icon loads msgImage but is shown only when isMsgImageExist is 1, and the
     * time label follows the rule below.
     */
    private void handleItem(BaseAdapterHelper helper, final MessageBean item) {
        try {
            // 图标
            ImageView iv_icon = (ImageView) helper.getView(R.id.iv_icon);

            BitmapManager.displayImage(iv_icon, item.msgImage, R.drawable.trans);
            if (item.isMsgImageExist == 1) {
                iv_icon.setVisibility(View.VISIBLE);
            } else {
                iv_icon.setVisibility(View.GONE);
            }
            helper.setText(R.id.tv_title, item.msgTitle);
            helper.setText(R.id.tv_content, item.msgContent);

            if (!TextUtils.isEmpty(item.createTime)) {
                // The first row shows its time whenever createTime is set. For later rows the
                // formatted times are compared: if the rows at positions 3 and 4 both format to
                // the same string, row 4 hides its label, so a run of same-time messages shows the
                // time once.
                if (helper.getPosition() == 0) {
                    helper.setVisible(R.id.tv_time, true);
                    helper.setText(R.id.tv_time, StringUtils.setTime(item.createTime));
                } else {
                    // 与上一条时间相同则不显示时间
                    MessageBean messageBean = mAdapter.getItem(helper.getPosition() - 1);
                    String time = StringUtils.setTime(item.createTime);
                    String prevTime = StringUtils.setTime(messageBean.createTime);
                    if (time.equals(prevTime)) {
                        helper.setVisible(R.id.tv_time, false);
                    } else {
                        helper.setVisible(R.id.tv_time, true);
                        helper.setText(R.id.tv_time, StringUtils.setTime(item.createTime));
                    }
                }
            }
            // Tapping the content copies the target fields into an IndexTopicItems so
            // TargetInfoUtils can fill the intent. The activity starts only if isIntentAvailable
            // finds a handler, and any exception is logged instead of breaking the click.
            helper.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        LG.print("type==" + item.targetType + "targetId============" + item.targetId);
                        Intent intent = new Intent();
                        IndexTopicItems item1 = new IndexTopicItems();
                        item1.targetType = item.targetType;
                        item1.targetId = item.targetId;
                        item1.messageData = item.messageData;

                        TargetInfoUtils.getIntent(intent, item1, mContext);
                        if (TargetInfoUtils.isIntentAvailable(mContext, intent)) {
                            startActivity(intent);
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
    public void onPause() {
        super.onPause();
        // Posts the string "REFRESH" on the default EventBus every time this screen pauses.
        EventBus.getDefault().post("REFRESH");
    }

    public View getMyEmptyView() {
        View view = View.inflate(MyMessageDetail.this, R.layout.act_order_empty, null);
        TextView tv = (TextView) view.findViewById(R.id.id_tv_content);
        // The empty message embeds the category name returned by setActTitle.
        tv.setText("暂时没有相关" + setActTitle() + "哦");
        ImageView iv_loading = (ImageView) view.findViewById(R.id.id_iv_loading);
        iv_loading.setImageResource(R.mipmap.kongxiaoxi);
        return view;
    }

    /**
     * Reloads page 1 off the UI thread, then on the UI thread replaces the adapter contents only
     * when items came back and updates the load-more flag. Every outcome, including a code other
     * than 1 or an exception, ends with refreshFinish so the pull header closes.
     */
    @Override
    public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
        ThreadManager.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Resetting the page undoes any advance made by earlier load-more calls.
                    request.page = "1";
                    pro = new MessDetailPro(request);
                    respon = pro.loadData();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (respon.head.bcode != 1) {
                                if (mRefresh != null) {
                                    mRefresh.refreshFinish(PullToRefreshLayout.SUCCEED);
                                }
                                return;
                            }
                            if (respon.data != null && respon.data.items != null) {
                                mAdapter.clear();
                                mAdapter.addAll(respon.data.items);
                            }

                            if (respon.data != null) {
                                lv.setIsLoadMore(respon.data.hasNextPage);
                            }
                            if (mRefresh != null) {
                                mRefresh.refreshFinish(PullToRefreshLayout.SUCCEED);
                            }
                        }
                    });
                } catch (Exception e) {
                    TSUtil.show();
                    e.printStackTrace();
                    UIUtils.runInMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mRefresh != null) {
                                mRefresh.refreshFinish(PullToRefreshLayout.SUCCEED);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Runs on the calling thread first: with no data or no next page it closes the footer at once
     * and sends no request.
     */
    @Override
    public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
        if (respon.data == null || !respon.data.hasNextPage) {
            if (mRefresh != null) {
                mRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }
            return;
        }

        ThreadManager.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // nextPage comes from the last stored response, and loadData then replaces
                    // respon, so the next call's guard sees the new page's hasNextPage.
                    request.page = respon.data.nextPage;
                    pro = new MessDetailPro(request);
                    respon = pro.loadData();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (respon.head.bcode != 1) {
                                if (mRefresh != null) {
                                    mRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                                }
                                return;
                            }
                            if (respon.data != null) {
                                // Appends after the existing rows instead of clearing them, unlike
                                // refresh.
                                mAdapter.addAll(respon.data.items);
                            }
                            if (mRefresh != null) {
                                mRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                            }
                        }
                    });
                } catch (Exception e) {
                    TSUtil.show();
                    e.printStackTrace();
                    UIUtils.runInMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mRefresh != null) {
                                mRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                            }
                        }
                    });
                }
            }
        });
    }


}
