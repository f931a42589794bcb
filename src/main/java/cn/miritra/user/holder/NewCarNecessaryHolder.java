/*
 * Shows a filterable list of goods under a two-tab header, one tab for category and one for brand.
 * Tapping either tab asks CatBiz or BrandBiz to load options, and those objects report back
 * through the ICatView callbacks: onBefore and onAfter show and hide the loading dialog, onFailed
 * toasts the message, and the success callbacks open a pop-up anchored under the tabs. A pick in
 * the pop-up stores its id, renames the matching tab and passes the item to the activity's
 * refresh. The goods arrive through refreshUI, refreshData and setMoreData, which rebuild, replace
 * or extend the adapter.
 */
package cn.miritra.user.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.miritra.user.R;
import cn.miritra.user.adapter.rcy.RcyBaseHolder;
import cn.miritra.user.adapter.rcy.RcyQuickAdapter;
import cn.miritra.user.base.BaseHolder;
import cn.miritra.user.bean.BrandBean;
import cn.miritra.user.bean.GoodsBean;
import cn.miritra.user.bean.GoodsCatListBean;
import cn.miritra.user.biz.BrandBiz;
import cn.miritra.user.biz.CatBiz;
import cn.miritra.user.dialog.LoadingDialog;
import cn.miritra.user.presenter.ICatView;
import cn.miritra.user.ui.activity.NewCarNecessaryAct;
import cn.miritra.user.ui.yacts.GoodDetailActivity;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.pop.BrandPop;
import cn.miritra.user.view.pop.CatPop;
import cn.miritra.user.view.tab.CommonTabLayout;
import cn.miritra.user.view.tab.OnTabSelectListener;
import cn.miritra.user.view.tab.entity.TabEntity;
import cn.miritra.user.view.tab.lisenter.CustomTabEntity;

import java.util.ArrayList;
import java.util.List;

public class NewCarNecessaryHolder extends BaseHolder<List<GoodsBean>> implements ICatView {
    @Bind(R.id.m_comm_tab)
    CommonTabLayout mCommTab;
    @Bind(R.id.id_rcyview)
    RecyclerView mRcyview;
    @Bind(R.id.id_refresh)
    BGARefreshLayout mRefresh;
    private RcyQuickAdapter<GoodsBean> mAdapter;
    private boolean hasNextPage;
    private ArrayList<CustomTabEntity> tabEntitys;
    private List<String> mTitles = new ArrayList<>();
    /**
     * Both ids start as "-1" and are passed to the pop-ups as the current selection until the user
     * picks one. A non-empty goodsCatId given to the constructor overrides this initial value.
     */
    private String goodsCatId = "-1";
    private String brandId = "-1";
    private String targetGlobalId;

    private final CatBiz catBiz;
    private final BrandBiz brandBiz;
    private LoadingDialog dialog;

    public NewCarNecessaryHolder(Context context, String targetGlobalId, String goodsCatId) {
        super(context);
        this.targetGlobalId = targetGlobalId;
        if (!StringUtils.isEmpty(goodsCatId)) {
            this.goodsCatId = goodsCatId;
        }
        catBiz = new CatBiz(this);
        brandBiz = new BrandBiz(this);

        dialog = new LoadingDialog(context);
    }

    @Override
    protected View initView(Context context) {
        View mView = AppUtils.inflate(R.layout.act_new_car);
        // Binding must happen before setViewDatas, because it fills mCommTab, mRcyview and
        // mRefresh, which are null until then.
        ButterKnife.bind(this, mView);
        setViewDatas();
        return mView;
    }

    private void setViewDatas() {
        mTitles = new ArrayList<>();
        mTitles.add("全部品类");
        mTitles.add("所有品牌");
        tabEntitys = new ArrayList<>();
        // Each title becomes one tab in list order, so index 0 is the category tab and index 1 the
        // brand tab; openPop and both pop-up listeners rely on these positions.
        for (String str : mTitles) {
            TabEntity tab = new TabEntity(str, R.mipmap.mendian01_sel, R.mipmap.ic_arrow_up);
            tabEntitys.add(tab);
        }
        mCommTab.setTabData(tabEntitys);

        mCommTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                openPop(position);
            }

            @Override
            public void onTabReselect(int position) {
                openPop(position);
            }
        });

        initRefresh();
    }

    private void openPop(int position) {
        // Any position other than 0 or 1 does nothing. Each tap triggers a fresh load with
        // targetGlobalId rather than reusing earlier results.
        switch (position) {
            case 0:
                catBiz.loadCatData(targetGlobalId);
                break;
            case 1:
                brandBiz.loadCatData(targetGlobalId);
                break;
        }
    }

    private void initRefresh() {
        // The refresh header is built with loading-more enabled, while pull-down refresh is turned
        // off and the loading-more view is hidden. The layout's delegate is attached later through
        // setBGALinstener.
        BGAMeiTuanRefreshViewHolder mHolder = new RsViewHolder(AppUtils.getContext(), true);
        mRefresh.setPullDownRefreshEnable(false);
        mRefresh.setRefreshViewHolder(mHolder);
        mRefresh.setIsShowLoadingMoreView(false);
    }

    @Override
    protected void refreshUI(final List<GoodsBean> data) {
        // A new adapter is created on every call, so items added earlier through refreshData or
        // setMoreData are replaced by this list.
        mAdapter = new RcyQuickAdapter<GoodsBean>(data, R.layout.item_flash_sale) {
            @Override
            public void convert(RcyBaseHolder holder, final GoodsBean item, int position) {
                holder.setImageUrl(R.id.m_iv_icon, item.goodsImg, R.color.cf5);
                holder.setText(R.id.m_tv_title, item.goodsName);
                holder.setText(R.id.m_tv_price, "￥" + StringUtils.format(item.retailPrice));
                holder.setText(R.id.m_tv_del_price, "￥" + StringUtils.format(item.marketPrice));
                holder.setText(R.id.m_tv_del_sell, "已售" + item.saleCount);
                // The quota label and progress bar of the shared row layout are hidden for this
                // list, and the market price is drawn struck through next to the retail price.
                holder.setVisible(R.id.m_tv_xiangou, false);
                TextView mTvDel = (TextView) holder.getView(R.id.m_tv_del_price);
                AppUtils.setStrikeText(mTvDel);
                holder.setVisible(R.id.m_pb, false);
                holder.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClick(item);
                    }
                });
            }
        };
        mRcyview.setBackgroundColor(AppUtils.getColor(R.color.bg_app));
        mRcyview.setLayoutManager(new LinearLayoutManager(AppUtils.getContext()));
        mRcyview.setAdapter(mAdapter);
    }

    private void itemClick(GoodsBean item) {
        Intent intent = new Intent(mContext, GoodDetailActivity.class);
        intent.putExtra("good", item);
        // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when mContext is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    public void setBGALinstener(BGARefreshLayout.BGARefreshLayoutDelegate mLinstener) {
        if (mLinstener != null) {
            mRefresh.setDelegate(mLinstener);
        }
    }

    public void refreshData(List<GoodsBean> data) {
        // The adapter is cleared first, so a null or empty list leaves the list empty rather than
        // keeping the old items. This requires refreshUI to have created mAdapter.
        mAdapter.clear();
        if (data != null && data.size() > 0) {
            mAdapter.addAll(data);
        }
    }

    public void setMoreData(final List<GoodsBean> data) {
        // The append is wrapped in a Runnable for AppUtils.post instead of running inline, and
        // null or empty pages add nothing.
        AppUtils.post(new Runnable() {
            @Override
            public void run() {
                if (data != null && data.size() > 0) {
                    mAdapter.addAll(data);
                }
            }
        });
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mCommTab.setOnTabSelectListener(listener);
    }

    @Override
    public void onBefore() {
        dialog.show();
    }

    @Override
    public void onFailed(String msg) {
        TSUtil.show(msg);
    }

    @Override
    public void onSussussed(List<GoodsCatListBean> goodsCatList) {
        showCatPop(goodsCatList);
    }

    @Override
    public void onBrandSussussed(List<BrandBean> brandList) {
        // The cast requires the holder's context to be an Activity, and the listener below further
        // requires it to be a NewCarNecessaryAct.
        final BrandPop pop = new BrandPop((Activity) mContext);
        pop.setData(brandList, brandId);
        pop.show(mCommTab);
        pop.setOnCatPopLinstener(new BrandPop.OnBrandPopLinstener() {
            @Override
            public void catPopLinstener(BrandBean item) {
                brandId = item.brandId;
                // Index 1 is the brand tab. Its title becomes the chosen brand's name, and
                // notifyDataSetChanged redraws the header to show it.
                TabEntity tab = (TabEntity) tabEntitys.get(1);
                tab.setTabTitle(item.brandName);
                mCommTab.notifyDataSetChanged();
                //刷新UI
                NewCarNecessaryAct act = (NewCarNecessaryAct) mContext;
                act.refresh(item);
            }
        });
    }

    private void showCatPop(List<GoodsCatListBean> goodsCatList) {
        final CatPop pop = new CatPop((Activity) mContext);
        pop.setData(goodsCatList, goodsCatId);
        pop.show(mCommTab);
        pop.setOnCatPopLinstener(new CatPop.OnCatPopLinstener() {
            @Override
            public void catPopLinstener(GoodsCatListBean item) {
                goodsCatId = item.goodsCatId;
                // Index 0 is the category tab, mirroring the brand handler. goodsCatId is saved so
                // the next category pop-up marks this item as selected.
                TabEntity tab = (TabEntity) tabEntitys.get(0);
                tab.setTabTitle(item.goodsCatName);
                mCommTab.notifyDataSetChanged();

                //刷新UI
                NewCarNecessaryAct act = (NewCarNecessaryAct) mContext;
                act.refresh(item);
            }
        });
    }

    @Override
    public void onAfter() {
        dialog.dismiss();
    }
}
