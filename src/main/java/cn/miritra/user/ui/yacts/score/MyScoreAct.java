/*
 * Shows the user's points balance above a two-column grid of goods bought with points, with
 * pull-to-refresh and paged load-more. doOnLoadData fetches the account summary and the first
 * goods page synchronously and stores them in data, response and mDatas. initList then builds the
 * adapter and a header that shows data.availableAmount. A refresh re-posts the account stats and,
 * on success, resets page to "1" and reloads the list, while load-more reads hasNextPage and
 * nextPage from the last stored response. The shared page string decides, inside loadRefreshData's
 * callbacks, whether the adapter is cleared and which refresh indicator is ended.
 */
package cn.miritra.user.ui.yacts.score;

import android.content.Intent;
import androidx.recyclerview.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.miritra.user.R;
import cn.miritra.user.adapter.rcy.RcyBaseHolder;
import cn.miritra.user.adapter.rcy.RcyQuickAdapter;
import cn.miritra.user.base.RcvRefreshTitleActivity;
import cn.miritra.user.bean.BaseRequest;
import cn.miritra.user.bean.GoodListResponse;
import cn.miritra.user.bean.GoodsBean;
import cn.miritra.user.bean.score.MyScoreBean;
import cn.miritra.user.okhttp.BeanCallback;
import cn.miritra.user.okhttp.OkUtils;
import cn.miritra.user.protocol.MyScoreGoodListPro;
import cn.miritra.user.protocol.MyScorePro;
import cn.miritra.user.ui.yacts.WebActivity;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.BmUtils;
import cn.miritra.user.utils.JsonCyUtils;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.OPUtil;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.RecyclerViewHeader;
import cn.miritra.user.view.loading.PagerState;

import java.util.List;

import okhttp3.Call;

public class MyScoreAct extends RcvRefreshTitleActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private BGAMeiTuanRefreshViewHolder mHolder;

    TextView mTvNum;
    /**
     * Page sent by loadRefreshData, kept as a string; "1" marks a full refresh and any other value
     * marks a load-more.
     */
    private String page = "1";
    RcyQuickAdapter<GoodsBean> mAdater;

    /**
     * Returns EMPTY when the account has no data, when the list's bcode is not 1 (after showing
     * bmessage), or when the first page has no items; any exception gives ERROR. data, response
     * and mDatas are all set only on the SUCCEED path, and initViewPager depends on that.
     */
    @Override
    public PagerState doOnLoadData() {
        try {
            MyScorePro pct = new MyScorePro();
            MyScoreBean bean = pct.loadData();

            data = bean.data;

            if (data == null) {
                return PagerState.EMPTY;
            }

            // Asks for page "1", which matches the initial value of page, so the first load-more
            // continues from this response.
            MyScoreGoodListPro listPro = new MyScoreGoodListPro("1");
            response = listPro.loadData();

            if (response.head.bcode != 1) {
                TSUtil.show(response.head.bmessage);
                return PagerState.EMPTY;
            }

            if (response.data == null || response.data.items == null || response.data.items.size() == 0) {
                return PagerState.EMPTY;
            }

            mDatas = response.data.items;
            LG.print("size=" + mDatas.size());

        } catch (Exception e) {
            e.printStackTrace();
            return PagerState.ERROR;
        }
        return PagerState.SUCCEED;
    }

	/**
	 * Account summary; its availableAmount fills the header on load and after each successful
	 * refresh.
	 */
	private MyScoreBean.MyScoreData data;
	/**
	 * Last goods page that had items; load-more reads its hasNextPage and nextPage.
	 */
	private GoodListResponse response;
    List<GoodsBean> mDatas;

    /**
     * Builds the grid adapter over mDatas, attaches the header and shows the balance; it reads
     * data.availableAmount, so data must already be loaded.
     */
    private void initViewPager() {
        mAdater = new RcyQuickAdapter<GoodsBean>(mDatas, R.layout.score_list_item) {

            @Override
            public void convert(RcyBaseHolder holder, final GoodsBean item, int position) {
                try {
                    ImageView iv = (ImageView) holder.getView(R.id.m_iv_good_icon);
                    BmUtils.displayImage(iv, item.goodsImg, R.drawable.trans);
                    holder.setText(R.id.id_tv_score_goods_name, item.goodsName);
                    holder.setText(R.id.id_tv_score_goods_price, item.integralPrice);
                    // The cash part is appended after the points price, e.g. cashPrice "9.9" gives
                    // "＋9.9元".
                    holder.setText(R.id.id_tv_score_good_extra, "＋" + item.cashPrice + "元");

                    holder.getView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(mContext, ScoreGoodAct.class).putExtra("goodId", item.goodsId));
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        mRcv.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRcv.setAdapter(mAdater);

        // The header is attached to mRcv, and its two clickable areas share one MyScoreLisenter
        // for routing.
        RecyclerViewHeader header = RecyclerViewHeader.fromXml(AppUtils.getContext(), R.layout.item_my_score_head);
        mTvNum = (TextView) header.findViewById(R.id.m_tv_num);

        header.findViewById(R.id.rl_dui).setOnClickListener(new MyScoreLisenter());
        header.findViewById(R.id.m_tv_ming).setOnClickListener(new MyScoreLisenter());

        header.attachTo(mRcv);

        // Concatenating with an empty string turns availableAmount into the text shown, whatever
        // its field type.
        setText(mTvNum, "" + data.availableAmount);
    }

    /**
     * Routes clicks by view id: rl_dui opens ExchangeCodeAct, m_tv_ming opens ScoreAcountActivity,
     * and iv_no opens WebActivity with the rules article.
     */
    private class MyScoreLisenter implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_no:
                    startActivity(new Intent(mContext, WebActivity.class).putExtra("url", "http://web.shopapp.example/app.php/App/article/id/21").putExtra("title", "积分说明规则"));
                    break;
                case R.id.rl_dui:
                    OPUtil.startActivity(ExchangeCodeAct.class);
                    break;
                case R.id.m_tv_ming:
                    OPUtil.startActivity(ScoreAcountActivity.class);
                    break;
            }
        }
    }

	/**
	 * Besides returning the title, this configures the title bar: it hides its line and adds a
	 * right image button that opens the rules article in WebActivity.
	 */
	@Override
	protected String setActTitle() {
		mTitleView.setLineVisiable(false);
		mTitleView.setRight01ImageResource(R.mipmap.yiwen);
		mTitleView.setRight01ClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(mContext, WebActivity.class).putExtra("url", "http://web.shopapp.example/app.php/App/article/id/21").putExtra("title", "积分说明规则"));
			}
		});
		return "我的积分";
	}

    /**
     * A refresh first re-fetches the account stats. Only when bcode is 1 and data is present does
     * it update the balance, reset page and reload the list, whose onAfter then ends the refresh;
     * otherwise the refresh is ended here.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        String refreshUrl = "http://api.shopapp.example/capi/point/account/stat.json";
        OkUtils.post(refreshUrl, JsonUtils.getBase(), new BeanCallback<MyScoreBean>() {
            @Override
            public void onResponse(MyScoreBean response) {
                if (response.head.bcode == 1&&response.data!=null) {
                    data = response.data;
                    setText(mTvNum, "" + data.availableAmount);
                    page = "1";
                    loadRefreshData();
                } else {
                    mRefresh.endRefreshing();
                }
            }

            // Ends the refresh on a network error so the indicator does not stay open.
            @Override
            public void onError(Call request, Exception e) {
                super.onError(request, e);
                mRefresh.endRefreshing();
            }
        });
    }

    /**
     * With no next page, ends load-more and returns false. Otherwise it moves page to nextPage and
     * returns true, so the indicator stays until loadRefreshData's onAfter ends it. It reads
     * response, which doOnLoadData set.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (!response.data.hasNextPage) {
            mRefresh.endLoadingMore();
            return false;
        } else {
            page = response.data.nextPage;
            loadRefreshData();
            return true;
        }
    }

    /**
     * A page counts only when bcode is 1 and it has at least one item; then response is replaced.
     * Page "1" clears the adapter first so a refresh replaces the list instead of appending to it.
     * A failed or empty page leaves both list and response unchanged.
     */
    private void loadRefreshData() {
        String urlList = "http://api.shopapp.example/capi/cps/goods/list.json";
        OkUtils.post(urlList, JsonCyUtils.getMainMore(new BaseRequest(page)), new BeanCallback<GoodListResponse>() {

            @Override
            public void onResponse(GoodListResponse res) {
                if (res.head.bcode == 1 && res.data != null && res.data.items != null && res.data.items.size() > 0) {
                    response = res;
                    if ("1".equals(page)) mAdater.clear();
                    mAdater.addAll(res.data.items);
                }
            }

            // Runs after the request whatever its result and ends the indicator that matches page:
            // endRefreshing for "1", endLoadingMore otherwise.
            @Override
            public void onAfter() {
                super.onAfter();
                if ("1".equals(page)) mRefresh.endRefreshing();
                else mRefresh.endLoadingMore();
            }
        });

    }

    @Override
	protected void initList() {
        initViewPager();
	}

}
