/*
 * Shows the gift goods that can be redeemed with a redeem code in a two-column grid, with
 * pull-to-refresh, paging, item details and a one-unit exchange. The code is read from the
 * launching intent in setActTitle and sent with every list and confirm request. doOnLoadData
 * fetches the page held in the shared page field synchronously through MyScoreGoodListPro and
 * keeps the result in response and mDatas, which initSucceedView then hands to the grid adapter.
 * Later pages come through loadRefreshData over OkUtils: onRefresh resets page to "1", and
 * onLoadMore takes nextPage from the stored response. toExchange posts a confirm request and opens
 * CommitScoreOrder with the server result and the same request.
 */
package cn.miritra.user.activity.score;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.ExchangeRequest;
import cn.miritra.user.bean.GoodListResponse;
import cn.miritra.user.bean.GoodsBean;
import cn.miritra.user.bean.RHead;
import cn.miritra.user.bean.ScoreCommitRequet;
import cn.miritra.user.bean.ScoreNumData;
import cn.miritra.user.protocol.MyScoreGoodListPro;
import cn.miritra.user.protocol.ScoreGoodConfirmBean;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.utils.okhttp.BeanCallback;
import cn.miritra.user.utils.okhttp.OkUtils;
import cn.miritra.user.view.RecyclerViewHeader;
import cn.miritra.user.view.allpullable.PullToRefreshLayout;
import cn.miritra.user.view.allpullable.PullableRecyclerview;
import cn.miritra.user.view.loading.PagerState;

import com.view.xrecycleview.BitmapManager;
import com.view.xrecycleview.RcyBaseHolder;
import com.view.xrecycleview.RcyQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class ScoreGiftAct extends TitleActivity implements PullToRefreshLayout.OnRefreshListener {
    /**
     * First-page items handed to the adapter; only set when doOnLoadData gets at least one item.
     */
    public List<GoodsBean> mDatas;
    public PullableRecyclerview mRcv;
    public RcyQuickAdapter<GoodsBean> mAdater;
    /**
     * Latest page response; onLoadMore reads hasNextPage and nextPage from it, and loadRefreshData
     * replaces it only when a page returns items.
     */
    public GoodListResponse response;
    /**
     * Page number as a string; "1" means a refresh that clears the list, any other value appends.
     */
    public String page = "1";
    /**
     * Created once in loadRefreshData and reused; later calls only change its page.
     */
    public ExchangeRequest request;
    public PullToRefreshLayout mRefresh;
    public String code;
    /**
     * Last confirm request, passed on unchanged to the order confirmation screen.
     */
    public ScoreCommitRequet requet;

    @Override
    public PagerState doOnLoadData() {
        try {
            GoodListResponse response = new MyScoreGoodListPro(page, code).loadData();

            this.response = response;
            // Any bcode other than 1 is a server refusal: its message is shown and the page counts
            // as empty.
            if (response.head.bcode != 1) {
                TSUtil.show(response.head.bmessage);
                return PagerState.EMPTY;
            }
            // Null data, null items and an empty item list all end as EMPTY, so mDatas stays unset
            // unless there is at least one item.
            if (response.data != null) {
                if (response.data.items != null) {
                    if (response.data.items.size() == 0) {
                        return PagerState.EMPTY;
                    }
                    mDatas = this.response.data.items;
                } else {
                    return PagerState.EMPTY;
                }
            } else {
                return PagerState.EMPTY;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return PagerState.ERROR;
        }
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        View view = UIUtils.inflate(R.layout.act_score_gift);
        initViews(view);
        initList();
        return view;
    }

    private void initViews(View view) {
        mRefresh = (PullToRefreshLayout) view.findViewById(R.id.id_refresh);
        mRcv = (PullableRecyclerview) view.findViewById(R.id.id_pr);
        mRefresh.setOnRefreshListener(this);
    }

    private void initList() {
        try {
            // Each cell shows the goods image and name; tapping the cell opens details, tapping
            // the extra button starts an exchange.
            mAdater = new RcyQuickAdapter<GoodsBean>(mDatas, R.layout.item_score_gift) {

                @Override
                public void convert(RcyBaseHolder holder, final GoodsBean item, int i) {
                    ImageView iv_icon = (ImageView) holder.getView(R.id.iv_icon);
                    BitmapManager.displayImage(iv_icon, item.goodsImg, R.drawable.trans);

                    holder.setText(R.id.id_tv_score_goods_name, item.goodsName);

                    // Extras "goodId" and "code" are the keys ScoreGoodAct.doOnLoadData reads
                    // back.
                    holder.getView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // 商品详情
                            startActivity(new Intent(ScoreGiftAct.this.mContext, ScoreGoodAct.class).putExtra("goodId", item.goodsId).putExtra("code", code));
                        }
                    });

                    holder.setOnClickListener(R.id.id_tv_score_good_extra, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toExchange(item);
                        }
                    });
                }
            };

            // Two columns, so items fill left to right, two per row.
            mRcv.setLayoutManager(new GridLayoutManager(mContext, 2));
            // After the adapter is attached, load-more is enabled only when the first-page
            // response reports hasNextPage.
            mRcv.setAdapter(mAdater);
            // 加载更多
            mRcv.setIsLoadMore(response.data.hasNextPage);
            RecyclerViewHeader.fromXml(this, R.layout.item_head_text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击兑换
     */
    private void toExchange(final GoodsBean item) {
        // The dialog shown here is dismissed in onAfter below.
        dialog.show();
        String url = Keys.BASE_URL + "/capi/cps/order/confirm.json";
        requet = new ScoreCommitRequet();
        requet.redeemCode = code;
        ScoreNumData data = new ScoreNumData();
        data.goodsId = item.goodsId;
        // An exchange is always for one unit of one item: goodsId g gives goodsItems = [{goodsId
        // g, quantity "1"}].
        data.goodsQuantity = "1";
        List<ScoreNumData> datas = new ArrayList<>();
        datas.add(data);
        requet.goodsItems = datas;
        OkUtils.post(url, JsonUtils.commitScore(requet), new BeanCallback<ScoreGoodConfirmBean>() {

            @Override
            public void onResponse(final ScoreGoodConfirmBean bean) {
                RHead head = bean.head;
                // Only bcode 1 proceeds to CommitScoreOrder; otherwise the server message is shown
                // and the user stays here.
                if (head.bcode != 1) {
                    TSUtil.show(head.bmessage);
                } else {
                    // 跳转积分商城订单确认页面
                    startActivity(new Intent(ScoreGiftAct.this.mContext, CommitScoreOrder.class).putExtra("data", bean.data).putExtra("request", requet));
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                dialog.dismiss();
            }
        });
    }

    @Override
    public String setActTitle() {
        // code is read here and later used by the list and confirm requests and passed to the
        // detail screen.
        code = getIntent().getStringExtra("code");
        return "礼品区";
    }

    /**
     * 刷新或加载更多的数据
     */
    private void loadRefreshData() {
        String url = Keys.BASE_URL + "/capi/cps/goods/list.json";
        // Built with page "1" and the redeem code on first use; later calls only overwrite page.
        if (request == null) {
            request = new ExchangeRequest("1");
            request.redeemCode = code;
        }
        request.page = page;
        OkUtils.post(url, JsonUtils.getScoreList(request), new BeanCallback<GoodListResponse>() {

            @Override
            public void onResponse(GoodListResponse response) {
                // A refused page is dropped without a message, and the list stays as it was.
                if (response.head.bcode != 1) {
                    return;
                }
                if (response.data != null) {
                    // An empty page keeps the previous response and list, so the earlier
                    // hasNextPage stays in force.
                    if (response.data.items != null && response.data.items.size() > 0) {
                        ScoreGiftAct.this.response = response;
                        // Refresh replaces, load-more appends: page "1" clears then adds, while
                        // nextPage "2" adds after the existing items.
                        if ("1".equals(page)) {
                            mAdater.clear();
                        }
                        mAdater.addAll(response.data.items);
                        // 加载更多
                        mRcv.setIsLoadMore(response.data.hasNextPage);
                    }
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // The page value at callback time picks which indicator stops: "1" ends the
                // refresh, anything else ends load-more, both reported as SUCCEED.
                if ("1".equals(page)) {
                    if (mRefresh != null) {
                        mRefresh.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                } else {
                    if (mRefresh != null) {
                        mRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }
            }
        });
    }

    // 下拉刷新
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Pull-down always restarts from the first page.
        page = "1";
        loadRefreshData();
    }

    // 加载更多
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        try {
            // With no next page the load-more indicator is stopped at once and no request is sent.
            if (response.data.hasNextPage == false) {
                if (mRefresh != null) {
                    mRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
                return;
            }
            // E.g. a page 1 response with nextPage "2" makes the next request ask for page 2.
            page = response.data.nextPage;
            loadRefreshData();
        } catch (Exception e) {
            // If response or its data is still null, the indicator is stopped here so it does not
            // keep spinning.
            e.printStackTrace();
            if (mRefresh != null) {
                mRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }
        }
    }
}
