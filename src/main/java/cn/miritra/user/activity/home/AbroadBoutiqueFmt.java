/*
 * Lists the goods of one category in a recycler with pull-to-refresh and load-more. getInstance
 * stores goodsCatId and targetGlobalId as fragment arguments, and onCreate reads them back.
 * findViews copies them into a shared request parameter at page 1. initDatas builds the row
 * adapter and the retry manager, then sends the first getRelationGoods request; refresh and
 * load-more reuse the same parameter and change only its page. Page 1 responses replace the rows,
 * and later pages append to them.
 */
package cn.miritra.user.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.miritra.user.R;
import cn.miritra.user.activity.good.GoodDetailActivity;
import cn.miritra.user.activity.good.attrs.GoodsAttrPresenter;
import cn.miritra.user.activity.good.uitls.GoodDataUtil;
import cn.miritra.user.base.BaseFragment;
import cn.miritra.user.bean.BaseDataParameter;
import cn.miritra.user.bean.GoodsBean;
import cn.miritra.user.bean.NewCarBean;
import cn.miritra.user.bean.good.GoodAttrItemBean;
import cn.miritra.user.bean.good.GoodDetailInfo;
import cn.miritra.user.bean.good.GoodGoodBean;
import cn.miritra.user.modelJsonRequest.Ajson;
import cn.miritra.user.modelJsonRequest.AjsonResult;
import cn.miritra.user.utils.PhoneUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.loading.LoadingAndRetryManager;
import cn.miritra.user.view.loading.LoadingDialog;
import cn.miritra.user.view.loading.OnLoadingAndRetryListener;

import com.view.xrecycleview.RcyBaseHolder;
import com.view.xrecycleview.RcyQuickAdapter;
import com.view.xrecycleview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class AbroadBoutiqueFmt extends BaseFragment implements XRecyclerView.LoadingListener {
    public XRecyclerView mRcv;
    public RcyQuickAdapter<GoodsBean> mAdapter;
    /**
     * Last response received; onLoadMore reads its nextPage, so a page must have arrived before
     * load-more runs.
     */
    public NewCarBean bean;
    public String goodsCatId;
    public LoadingAndRetryManager retryManager;
    /**
     * The one request object shared by the first load, retry, refresh and load-more; page is a
     * string, and "1" marks the first page.
     */
    public BaseDataParameter parameter;
    public String targetGlobalId;

    /**
     * The values travel in the arguments Bundle and are read back in onCreate, which also covers
     * the system recreating the fragment.
     */
    public static AbroadBoutiqueFmt getInstance(String goodsCatId, String targetGlobalId) {
        Bundle bundle = new Bundle();
        bundle.putString("goodsCatId", goodsCatId);
        bundle.putString("targetGlobalId", targetGlobalId);
        AbroadBoutiqueFmt fmt = new AbroadBoutiqueFmt();
        fmt.setArguments(bundle);
        return fmt;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goodsCatId = getArguments().getString("goodsCatId");
        targetGlobalId = getArguments().getString("targetGlobalId");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fmt_abroad_boutique, null);
        findViews(view);
        return view;
    }

    @Override
    public void initEasyTracker() {
        StringUtils.easyTracker(getActivity(), "海外精品");
    }

    private void findViews(View view) {
        mRcv = (XRecyclerView) view.findViewById(R.id.xrcv);
        mRcv.setLoadingListener(this);
        parameter = new BaseDataParameter();
        // Starting at page 1 makes the first response replace the list instead of appending to it.
        parameter.page = "1";
        parameter.goodsCatId = goodsCatId;
        parameter.targetGlobalId = targetGlobalId;
    }

    @Override
    public void initDatas() {
        mRcv.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with no data; netRequestSuccessed adds the rows later.
        mAdapter = new RcyQuickAdapter<GoodsBean>(null, R.layout.item_abroad_rcy) {
            @Override
            public void convert(RcyBaseHolder holder, final GoodsBean item, int posi) {
                holder.setImageUrl(R.id.m_iv_icon, item.goodsThumb, R.color.cf5);
                holder.setText(R.id.m_tv_title, item.goodsName);
                // Both prices go through StringUtils.format with a currency sign; the market price
                // view is then struck through below.
                holder.setText(R.id.m_tv_price, "￥" + StringUtils.format(item.retailPrice));
                holder.setText(R.id.m_tv_del_price, "￥" + StringUtils.format(item.marketPrice));
                holder.setText(R.id.m_tv_sale, "已售" + item.saleCount);
                holder.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AbroadBoutiqueFmt.this.startActivity(new Intent(mContext, GoodDetailActivity.class).
                                putExtra(GoodDetailActivity.GoodDetailAStrgoodsId, item.goodsId));
                    }
                });
                UIUtils.setStrikeText((TextView) holder.getView(R.id.m_tv_del_price));
                // The buy button works on this row's item, separately from the row tap, which
                // opens the detail screen.
                holder.setOnClickListener(R.id.m_btn_buy, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        buyNow(item);
                    }
                });
            }
        };
        mRcv.setAdapter(mAdapter);
        retryManager = LoadingAndRetryManager.generate(mRcv, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
                retryView.findViewById(R.id.id_btn_retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!PhoneUtils.isNetworkConnected(mContext)) {
                            return;
                        }
                        retryManager.showLoading();
                        if (ajson != null) {
                            ajson.getRelationGoods(parameter);
                        }
                    }
                });
            }
        });

        retryManager.showLoading();
        if (!PhoneUtils.isNetworkConnected(mContext)) {
            retryManager.showRetry();
            return;
        }
        ajson.getRelationGoods(parameter);
    }


    @Override
    public void netRequestFialed() {
        retryManager.showRetry();
    }

    @Override
    public void netRequestSuccessed(String requestTag, Object responseData) {
        if (responseData instanceof NewCarBean) {
            // Content is shown and both the refresh and load-more indicators are stopped before
            // the list is checked, so neither spinner keeps running, whatever the page holds.
            retryManager.showContent();
            mRcv.stopLoadMore();
            mRcv.stopRefresh();
            bean = (NewCarBean) responseData;
            List<GoodsBean> items = bean.data.items;
            if (items == null || items.size() == 0) {
                // An empty page shows the empty state only on page 1; on later pages the rows
                // already loaded stay visible. In both cases load-more is turned off.
                if ("1".equals(parameter.page)) {
                    retryManager.showEmpty();
                }
                mRcv.setPullLoadEnable(false);
            } else {
                // Page 1 comes from the first load, a retry or a pull refresh, so old rows are
                // cleared first. For example, a refresh after two loaded pages replaces them with
                // the new first page.
                if ("1".equals(parameter.page)) {
                    mAdapter.clear();
                }
                mAdapter.addAll(bean.data.items);
                mRcv.setPullLoadEnable(bean.data.hasNextPage);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to "1" makes the response clear the adapter instead of appending.
        parameter.page = "1";
        ajson.getRelationGoods(parameter);
    }

    @Override
    public void onLoadMore() {
        // The next page number comes from the server's last response rather than being counted
        // here.
        parameter.page = bean.data.nextPage;
        ajson.getRelationGoods(parameter);
    }

    /**
     * Uses a separate Ajson with its own callback, so the detail response is handled here instead
     * of in netRequestSuccessed. The loading dialog shown first is dismissed on both success and
     * failure.
     */
    private void buyNow(final GoodsBean data) {
        final LoadingDialog mDiaLog = new LoadingDialog(mContext);
        mDiaLog.show();
        Ajson json = new Ajson(new AjsonResult() {
            @Override
            public void netRequestFialed() {
                TSUtil.show();
                mDiaLog.dismiss();
            }

            @Override
            public void netRequestSuccessed(String requestTag, Object responseData) {
                mDiaLog.dismiss();
                if (responseData instanceof GoodGoodBean) {
                    mDiaLog.dismiss();
                    if (responseData instanceof GoodGoodBean) {
                        GoodGoodBean bean = (GoodGoodBean) responseData;
                        ArrayList<GoodAttrItemBean> attrList = new ArrayList<GoodAttrItemBean>();
                        // attrList starts empty and is passed to getAttrListAndGoodInfo, then goes
                        // to the attribute dialog together with the returned detail info; the
                        // item's extra flag sets isShowOneBtn.
                        GoodDetailInfo detailInfo = GoodDataUtil.getAttrListAndGoodInfo(bean, data.goodsId, attrList);
                        detailInfo.isShowOneBtn = data.extra;
                        GoodsAttrPresenter.INSTANCE.showAttrDialog(mContext, attrList, detailInfo);
                    }
                }
            }
        });
        json.goodsdetailInfov3(data.goodsId, null);
    }
}
