/*
 * Lists gifts available for a redeem code passed in the intent, in a two-column grid with refresh
 * and load-more, and starts an exchange order for a chosen gift. setActTitle reads "code", and
 * doOnLoadData, the list requests, item clicks and the exchange request all reuse it, so it needs
 * to be set before they run. doOnLoadData loads one page synchronously into response and mDatas,
 * and initList builds the adapter over it. Refresh and load-more share the page string through
 * loadRefreshData, and toExchange posts a one-item order confirm, then opens CommitScoreOrder with
 * the result and the request.
 */
package cn.miritra.user.ui.yacts.score;

import android.content.Intent;
import androidx.recyclerview.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.miritra.user.R;
import cn.miritra.user.adapter.rcy.RcyBaseHolder;
import cn.miritra.user.adapter.rcy.RcyQuickAdapter;
import cn.miritra.user.base.RcvRefreshTitleActivity;
import cn.miritra.user.bean.ExchangeRequest;
import cn.miritra.user.bean.GoodListResponse;
import cn.miritra.user.bean.GoodsBean;
import cn.miritra.user.bean.ScoreCommitRequet;
import cn.miritra.user.bean.ScoreNumData;
import cn.miritra.user.okhttp.BeanCallback;
import cn.miritra.user.okhttp.OkUtils;
import cn.miritra.user.protocol.MyScoreGoodListPro;
import cn.miritra.user.protocol.ScoreGoodConfirmBean;
import cn.miritra.user.utils.BmUtils;
import cn.miritra.user.utils.JsonCyUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.RecyclerViewHeader;
import cn.miritra.user.view.loading.PagerState;

import java.util.ArrayList;
import java.util.List;

public class ScoreGiftAct extends RcvRefreshTitleActivity {

    /**
     * List request created on first use in loadRefreshData and then reused, with only its page
     * changed.
     */
    ExchangeRequest request;
    /**
     * Last page that had items; load-more reads its hasNextPage and nextPage.
     */
    GoodListResponse response;

    String page = "1";
    private String code;
    List<GoodsBean> mDatas;
    /**
     * Latest confirm request, passed along with its result to CommitScoreOrder.
     */
    ScoreCommitRequet requet;
    RcyQuickAdapter<GoodsBean> mAdater;

    /**
     * Loads the current page (initially "1") for code. Unlike the other score screens, an
     * exception here returns EMPTY rather than ERROR.
     */
    @Override
    public PagerState doOnLoadData() {
        try {
            MyScoreGoodListPro pro = new MyScoreGoodListPro(page, code);
            response = pro.loadData();

            if (response.head.bcode != 1) {
                TSUtil.show(response.head.bmessage);
                return PagerState.EMPTY;
            }

            if (response.data == null || response.data.items == null || response.data.items.size() == 0) {
                return PagerState.EMPTY;
            }

            mDatas = response.data.items;

        } catch (Exception e) {
            e.printStackTrace();
            return PagerState.EMPTY;
        }
        return PagerState.SUCCEED;
    }

    @Override
    protected void initList() {
        mAdater = new RcyQuickAdapter<GoodsBean>(mDatas, R.layout.item_score_gift) {
            @Override
            public void convert(RcyBaseHolder holder, final GoodsBean item, int position) {
                ImageView iv = (ImageView) holder.getView(R.id.iv_icon);
                BmUtils.displayImage(iv, item.goodsImg, R.drawable.trans);
                holder.setText(R.id.id_tv_score_goods_name, item.goodsName);

                // Tapping a cell opens ScoreGoodAct with goodId and the same redeem code.
                holder.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(mContext, ScoreGoodAct.class).putExtra("goodId", item.goodsId).putExtra("code", code));
                    }
                });

                // The extra button skips the detail screen and starts the exchange straight away.
                holder.setOnClickListener(R.id.id_tv_score_good_extra, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toExchange(item);
                    }
                });
            }
        };
        mRcv.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRcv.setAdapter(mAdater);


        RecyclerViewHeader header = RecyclerViewHeader.fromXml(this, R.layout.item_head_text);
        header.attachTo(mRcv);
    }


    /**
     * Shows the dialog, then posts a confirm for exactly one unit of this gift under code. With
     * bcode 1 it opens CommitScoreOrder; otherwise it shows bmessage. onAfter dismisses the dialog
     * whatever the outcome.
     */
    private void toExchange(final GoodsBean item) {
        dialog.show();

        String confirmUrl = "http://api.shopapp.example/capi/cps/order/confirm.json";
        requet = new ScoreCommitRequet();
        requet.redeemCode = code;

        ScoreNumData numData = new ScoreNumData();
        numData.goodsId = item.goodsId;
        numData.goodsQuantity = "1";

        List<ScoreNumData> orders = new ArrayList<>();
        orders.add(numData);

        // The request is kept in the field so the callback passes the same object on as "request".
        requet.goodsItems = orders;

        OkUtils.post(confirmUrl, JsonCyUtils.commitScore(requet), new BeanCallback<ScoreGoodConfirmBean>() {
            @Override
            public void onResponse(ScoreGoodConfirmBean response) {
                if (response.head.bcode != 1) {
                    TSUtil.show(response.head.bmessage);
                } else {
                    startActivity(new Intent(mContext, CommitScoreOrder.class).putExtra("data", response.data).putExtra("request", requet));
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
    protected String setActTitle() {
        // Reads the redeem code here; the list and exchange requests depend on it.
        code = getIntent().getStringExtra("code");
        return "礼品区";
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Resetting page to "1" makes loadRefreshData clear the adapter and end the refresh
        // indicator.
        page = "1";
        loadRefreshData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // With no next page, shows a message and ends load-more; otherwise page becomes nextPage
        // and the indicator waits for loadRefreshData's onAfter.
        if (!response.data.hasNextPage) {
            TSUtil.show("没有更多数据了");
            mRefresh.endLoadingMore();
            return false;
        } else {
            page = response.data.nextPage;
            loadRefreshData();
            return true;
        }
    }

    private void loadRefreshData() {
        String urlList = "http://api.shopapp.example/capi/cps/goods/list.json";

        // Built once with page "1" and the redeem code; later calls only overwrite page.
        if (request == null) {
            request = new ExchangeRequest("1");
            request.redeemCode = code;
        }
        request.page = page;

        OkUtils.post(urlList, JsonCyUtils.getScoreList(request), new BeanCallback<GoodListResponse>() {

            @Override
            public void onResponse(GoodListResponse res) {
                // Only a successful page with items replaces response; page "1" clears the adapter
                // before adding, and other pages append.
                if (res.head.bcode == 1 && res.data != null && res.data.items != null && res.data.items.size() > 0) {
                    response = res;
                    if ("1".equals(page)) mAdater.clear();
                    mAdater.addAll(res.data.items);
                }
            }

            @Override
            public void onAfter() {
                // Ends the indicator matching page: endRefreshing for "1", endLoadingMore
                // otherwise.
                super.onAfter();
                if ("1".equals(page)) mRefresh.endRefreshing();
                else mRefresh.endLoadingMore();
            }
        });

    }

}
