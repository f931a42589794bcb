/*
 * Lists one flash-sale bucket's goods in a two-column XRecyclerView that pages through
 * listGoodsByBucketId. The bucket id and the state label come from the arguments set by
 * getInstance. The state label decides each item's button text and whether the button is enabled.
 * When the last page leaves fewer than 10 rows, the list is padded with a header row and "also
 * like" goods. That reply is fetched once and cached in moreBean. Both replies arrive in
 * netRequestSuccessed, which tells them apart by type. The adapter picks a layout and a binding
 * for each row from its type: 1 for sale goods, 100 for recommendations, 2 for the header.
 */
package cn.miritra.user.activity.home.limit;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.miritra.user.R;
import cn.miritra.user.activity.good.GoodDetailActivity;
import cn.miritra.user.base.BaseFragment;
import cn.miritra.user.bean.AlsoLikeResponse;
import cn.miritra.user.bean.GoodsBean;
import cn.miritra.user.bean.HeadListGoodsByBucket;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.StringUtils;

import com.view.xrecycleview.BaseBean;
import com.view.xrecycleview.RcyBaseHolder;
import com.view.xrecycleview.RcyMultiItemTypeSupport;
import com.view.xrecycleview.RcyQuickAdapter;
import com.view.xrecycleview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 限时购内容部分
 */
public class LimitBuyFragment extends BaseFragment {
    public XRecyclerView mListView;
    /**
     * Page token sent with the next request. "1" means a fresh first page, and any other value is
     * taken from the previous reply.
     */
    public String mNextPage = "1";
    public List<BaseBean> mDatas;
    public RcyQuickAdapter<BaseBean> mAdapter;
    public boolean mHasNextPage;
    /**
     * These must match the labels LimitBuyAct.getPageTime produces, since state is compared
     * against them. desStrings is indexed in parallel for the button text.
     */
    public String[] stateStrings = {"即将开始", "已结束", "进行中"};
    public String[] desStrings = {"即将开抢", "已结束", "立即抢购"};
    public String bucketId;
    public String state;
    /**
     * Number of sale items in the most recently loaded page, not a running total. It drives the
     * divider parity for the recommendation rows.
     */
    public int mMarkeItemSize = 0;
    public AlsoLikeResponse moreBean;
    /**
     * Shared across bindings, it is rewritten for each sale item before use. -1 means no stock
     * detail is known.
     */
    public int stock = -1;

    /**
     * 获取实例，传递buketId
     */
    public static LimitBuyFragment getInstance(String bucketId, String state) {
        // The values are stored in the arguments Bundle and read back in onCreateView.
        LimitBuyFragment fragment = new LimitBuyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("bucketId", bucketId);
        bundle.putString("state", state);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.main_recycleview, null);
        bucketId = getArguments().getString("bucketId");
        state = getArguments().getString("state");
        mDatas = new ArrayList<>();
        mListView = (XRecyclerView) view.findViewById(R.id.xrecyce_view);
        // The bean's type field picks the layout. Any type other than 1 or 100, such as the type-2
        // header from setBN, uses item_new_car_img, and convert binds nothing for it.
        RcyMultiItemTypeSupport typeSupport = new RcyMultiItemTypeSupport<BaseBean>() {
            @Override
            public int getItemViewType(int position, BaseBean bean) {
                return bean.type;
            }

            @Override
            public int getLayoutId(int itemViewType) {
                if (itemViewType == 1)
                    return R.layout.item_new_car;
                else if (itemViewType == 100) {
                    return R.layout.item_new_car_2;
                } else {
                    return R.layout.item_new_car_img;
                }
            }
        };

        mAdapter = new RcyQuickAdapter<BaseBean>(mDatas, typeSupport) {
            @Override
            public void convert(RcyBaseHolder holder, BaseBean bean, int position) {
                if (bean.type == 1)
                    setOne(holder, (HeadListGoodsByBucket.LimiBuy_Itmes) bean);
                else if (bean.type == 100 && bean instanceof GoodsBean) {
                    LG.e("holder0getLayoutPosition==" + holder.getLayoutPosition());
                    boolean isShow = false;
                    // 控制是否显示右侧分割线
                    if (((mMarkeItemSize + 1) % 2 == 0)) {
                        isShow = holder.getLayoutPosition() % 2 == 0;
                    } else {
                        isShow = holder.getLayoutPosition() % 2 != 0;
                    }
                    holder.setVisible(R.id.line_right, isShow);
                    setSixDatas(holder, bean);
                }
            }

            private void setOne(RcyBaseHolder holder, final HeadListGoodsByBucket.LimiBuy_Itmes item) {
                // The top separator is hidden only at layout position 1.
                holder.setVisible(R.id.view_lien, holder.getLayoutPosition() != 1);

                holder.setImageUrl(R.id.iv_act, item.goodsThumb, R.drawable.df01);
                // 活动标志
                holder.setImageUrl(R.id.iv_act_log, item.activityIcon, R.drawable.transparent);

                holder.setText(R.id.m_tv_title, item.goodsName);
                try {
                    holder.setText(R.id.m_tv_price, "¥" + StringUtils.format(item.retailPrice));
                    holder.setText(R.id.m_tv_xiangou, "¥" + StringUtils.format(item.marketPrice));
                    ((TextView) holder.getView(R.id.m_tv_xiangou)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    // Sold percentage is the remainder of remainStockPercent, rounded and capped
                    // at 100, e.g. 37.4 remaining gives round(62.6) = 63.
                    int sold = (int) Math.round((100.0 - item.goodsStockDetail.remainStockPercent));
                    if (sold > 100) {
                        sold = 100;
                    }
                    holder.setText(R.id.m_tv_del_price, "已售" + sold + "%");
                    ((ProgressBar) holder.getView(R.id.m_pb)).setProgress(sold);
                } catch (Exception e) {
                    holder.setText(R.id.m_tv_del_price, "");
                    ((ProgressBar) holder.getView(R.id.m_pb)).setProgress(0);
                    e.printStackTrace();
                }


                String tvText = "";
                boolean isDisabled = false;

                if (item.goodsStockDetail != null) {
                    stock = item.goodsStockDetail.stock;
                } else {
                    stock = -1;
                }
                // An empty state label matches none of these branches, which leaves the button
                // text empty and the button enabled.
                if (state.equals(stateStrings[0])) {
                    tvText = desStrings[0];
                    isDisabled = true;
                } else if (state.equals(stateStrings[1])) {
                    // An ended sale shows "sold out" only when stock is known to be 0. The button
                    // stays disabled either way.
                    tvText = stock != -1 && (stock == 0) ? "已售罄" : desStrings[1];
                    isDisabled = true;
                } else if (state.equals(stateStrings[2])) {
                    // 抢购中
                    if (stock != -1 && stock == 0) {
                        tvText = "已售罄";
                    } else {
                        tvText = desStrings[2];
                    }
                    isDisabled = false;
                }
                holder.setText(R.id.tv_btn, tvText);

                // Known zero stock overrides the state: the button is always greyed and disabled,
                // even while the sale is running.
                if (stock != -1 && stock == 0) {
                    holder.getView(R.id.tv_btn).setBackgroundResource(stock == 0 ? R.drawable.bg_ccc_ccc_5r : R.drawable.bg_login_red_r05);
                    holder.getView(R.id.tv_btn).setEnabled(stock != 0);
                } else {
                    holder.getView(R.id.tv_btn).setBackgroundResource(isDisabled ? R.drawable.bg_ccc_ccc_5r : R.drawable.bg_login_red_r05);
                    holder.getView(R.id.tv_btn).setEnabled(!isDisabled);
                }

                // The row and its button both open the same detail screen for this item's goodsId.
                holder.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getActivity(), GoodDetailActivity.class).putExtra("goodsId", item.goodsId));
                    }
                });

                holder.getView(R.id.tv_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getActivity(), GoodDetailActivity.class).putExtra("goodsId", item.goodsId));
                    }
                });
            }

            private void setSixDatas(RcyBaseHolder holder, BaseBean b) {
                final GoodsBean goods = (GoodsBean) b;
                holder.setImageUrl(R.id.id_iv_icon1, goods.goodsThumb, R.drawable.df01);
                holder.setImageUrl(R.id.id_iv_hot1, goods.activityIcon, R.drawable.transparent);
                // 标题
                holder.setText(R.id.id_tv1_text1, goods.goodsName);
                //价格

                SpannableString text = StringUtils.priceFormat("¥" + StringUtils.format(goods.retailPrice), 13, null, 12, 16);
                ((TextView) holder.getView(R.id.id_tv1_text2)).setText(text);
                // An empty sales count is shown as "0".
                holder.setText(R.id.id_tv1_text3, "销量:" + (StringUtils.isEmpty(goods.saleCount) ? "0" : goods.saleCount));

                holder.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(mContext,
                                GoodDetailActivity.class).putExtra("goodsId",
                                goods.goodsId));
                    }
                });
            }

        };
        mListView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mListView.setIsMultl(true);
        // Pull-to-load stays off until a reply reports hasNextPage.
        mListView.setPullLoadEnable(false);
        mListView.setAdapter(mAdapter);
        mListView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // 刷新状态
                mNextPage = "1";
                initNet();
            }

            @Override
            public void onLoadMore() {
                // 加载下一页
                initNet();
            }
        });
        setLoadingAndRetryManager(mListView, 0, "", 0);
        return view;
    }

    public void initViews() {
    }

    @Override
    public void initNet() {
        ajson.listGoodsByBucketId(bucketId, mNextPage);
    }

    @Override
    public void netRequestFialed() {
        // The error view is shown only when no rows are loaded yet, so a failed refresh or
        // load-more keeps the existing list.
        if (mAdapter == null || mAdapter.getDatas().size() == 0) {
            mLoadingAndRetryManager.setNetOrDataFiald(getContext());
        }
        mListView.stopRefresh();
        mListView.stopLoadMore();
    }

    @Override
    public void netRequestSuccessed(String url, Object obj) {
        mLoadingAndRetryManager.showContent();
        if (obj instanceof HeadListGoodsByBucket) {
            HeadListGoodsByBucket bean = (HeadListGoodsByBucket) obj;
            List<HeadListGoodsByBucket.LimiBuy_Itmes> items = bean.data.items;
            // The test uses the token that was sent, before it is overwritten below, so only a
            // first-page reply clears the list.
            if ("1".equals(mNextPage)) {
                mAdapter.clear();
                this.mMarkeItemSize = 0;
            }
            mNextPage = bean.data.nextPage;
            mHasNextPage = bean.data.hasNextPage;
            if (items != null && items.size() > 0) {
                // Each sale item is tagged with type 1 so that the adapter uses the sale layout
                // and setOne.
                this.mMarkeItemSize = items.size();
                for (HeadListGoodsByBucket.LimiBuy_Itmes limiBuy_it : items) {
                    limiBuy_it.type = 1;
                    mAdapter.add(limiBuy_it);
                }
            }
            // The 10-row threshold counts every row in the adapter, including sale items from
            // earlier pages.
            if (!mHasNextPage && mAdapter.getDatas().size() < 10) {
                if (moreBean == null) {
                    // The first time, the recommendations are requested, and the reply arrives in
                    // the AlsoLikeResponse branch. Later times, such as after a refresh, reuse the
                    // cached copy.
                    ajson.getMoreAlsoLike("1");
                } else {
                    setBN(moreBean);
                }
            }
            mListView.setPullLoadEnable(mHasNextPage);
        } else if (obj instanceof AlsoLikeResponse) {

            moreBean = (AlsoLikeResponse) obj;
            setBN(moreBean);
        }
        mListView.stopRefresh();
        mListView.stopLoadMore();
    }

    /**
     * Appends a type-2 header row followed by the recommendation goods tagged type 100. Nothing is
     * added when the list is empty. Any exception from the nested data fields is caught and
     * printed, so the list is left unchanged.
     */
    private void setBN(AlsoLikeResponse moreBean) {
        try {
            List<GoodsBean> items = moreBean.data.alsoLikeGoods.items;
            if (items != null && items.size() > 0) {
                mAdapter.add(new BaseBean(2));
                for (GoodsBean bean2 : items) {
                    bean2.type = 100;
                    mAdapter.add(bean2);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
