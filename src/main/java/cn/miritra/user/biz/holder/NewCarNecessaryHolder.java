/*
 * Shows a goods list under a two-tab filter bar. The first tab picks a goods category and the
 * second a brand, each from a popup filled with data that CatBiz or BrandBiz loads for
 * targetGlobalId. The holder passes itself to both loaders as their ICatView. onBefore and onAfter
 * show and hide the loading dialog, onFailed shows the message, and the success callbacks open the
 * matching popup. Choosing an entry stores its id, puts its name on the tab and calls refresh on
 * the hosting NewCarNecessaryAct. refreshUI must build the adapter before refreshData or
 * setMoreData update the list.
 */
package cn.miritra.user.biz.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.activity.good.GoodDetailActivity;
import cn.miritra.user.activity.home.NewCarNecessaryAct;
import cn.miritra.user.base.BaseHolder;
import cn.miritra.user.bean.BrandBean;
import cn.miritra.user.bean.GoodsBean;
import cn.miritra.user.bean.GoodsCatListBean;
import cn.miritra.user.biz.BrandBiz;
import cn.miritra.user.biz.CatBiz;
import cn.miritra.user.presenter.ICatView;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.dialog.LoadingDialog;
import cn.miritra.user.view.pop.BrandPop;
import cn.miritra.user.view.pop.CatPop;

import com.view.tab.CommonTabLayout;
import com.view.tab.CustomTabEntity;
import com.view.tab.OnTabSelectListener;
import com.view.tab.TabEntity;
import com.view.xrecycleview.RcyBaseHolder;
import com.view.xrecycleview.RcyQuickAdapter;
import com.view.xrecycleview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class NewCarNecessaryHolder extends BaseHolder<List<GoodsBean>> implements ICatView {


    /**
     * Both ids start as "-1" and are passed to the popups as the current selection. Each is
     * overwritten when the user picks an entry.
     */
    public String goodsCatId = "-1";
    public String brandId = "-1";
    @Bind(R.id.m_comm_tab)
    public CommonTabLayout mCommTab;
    @Bind(R.id.xrecyce_view)
    public XRecyclerView mRcyview;
    public RcyQuickAdapter<GoodsBean> mAdapter;

    public String targetGlobalId;

    public NewCarNecessaryHolder(Context context, String gloabelId, String goodsCatId) {
        super(context);
        this.targetGlobalId = gloabelId;
        // An empty goodsCatId argument keeps the "-1" default.
        if (!StringUtils.isEmpty(goodsCatId)) {
            this.goodsCatId = goodsCatId;
        }
        // catBiz and brandBiz are final, so they must be assigned here in the constructor. The tab
        // clicks set up in setViewDatas call them.
        catBiz = new CatBiz(this);
        brandBiz = new BrandBiz(this);
        dialog = new LoadingDialog(context);
    }

    @Override
    public View initView(Context context) {
        View view = UIUtils.inflate(R.layout.act_new_car);

        // Binding must come before setViewDatas, which uses mCommTab.
        ButterKnife.bind(this, view);

        setViewDatas();

        return view;
    }

    public XRecyclerView getmRcyview() {
        return mRcyview;
    }


    /**
     * tab数据
     */
    private void setViewDatas() {

        mTitles = new ArrayList<>();
        mTitles.add("全部品类");
        mTitles.add("所有品牌");

        tabEntitys = new ArrayList<>();
        for (String title : mTitles) {
            // Both tabs start with the down-triangle icon for the selected and the unselected
            // state. The popup code swaps the selected icon while a popup is open.
            TabEntity tabEntity = new TabEntity(title, R.mipmap.xiasanjiao, R.mipmap.xiasanjiao);
            tabEntitys.add(tabEntity);
        }
        mCommTab.setTabData(tabEntitys);
        // Selecting a tab and reselecting it do the same thing, so tapping the current tab again
        // still reopens its popup.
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
        // Position 0 loads categories and position 1 loads brands, both for targetGlobalId. Any
        // other position does nothing.
        switch (position) {
            case 0:
                 catBiz.loadCatData(targetGlobalId);
                break;
            case 1:
                //品牌
                 brandBiz.loadCatData(targetGlobalId);
                break;

            default:
                break;
        }
    }

    private void initRefresh() {

    }

    public List<String> mTitles = new ArrayList<>();
    public ArrayList<CustomTabEntity> tabEntitys;

    public final CatBiz catBiz;
    public final BrandBiz brandBiz;

    /**
     * Ends any running refresh or load-more and turns off pull-to-load. Does nothing before the
     * list view is bound.
     */
    public void endLoadMore() {
        if (mRcyview != null) {
            mRcyview.stopRefresh();
            mRcyview.stopLoadMore();
            mRcyview.setPullLoadEnable(false);
        }
    }

    @Override
    public void refreshUI(final List<GoodsBean> data) {

        if (mAdapter != null) {
            mAdapter.clear();
            mAdapter.addAll(data);
        }

        // Each call builds a new adapter and sets it on the list below.
        mAdapter = new RcyQuickAdapter<GoodsBean>(data, R.layout.item_flash_sale) {

            @Override
            public void convert(RcyBaseHolder holder, final GoodsBean item, int position) {

                holder.setImageUrl(R.id.m_iv_icon, item.goodsImg, R.color.cf5);
                holder.setText(R.id.m_tv_title, item.goodsName);
                holder.setText(R.id.m_tv_price, "￥" + StringUtils.format(item.retailPrice));
                holder.setText(R.id.m_tv_del_price, "￥" + StringUtils.format(item.marketPrice));
                holder.setText(R.id.m_tv_del_sell, "已售" + item.saleCount);
                // The m_tv_xiangou view and, further down, the progress bar are hidden in every
                // row.
                holder.setVisible(R.id.m_tv_xiangou, false);

                // 加删除线
                UIUtils.setStrikeText((TextView) holder.getView(R.id.m_tv_del_price));
                // 隐藏进度条
                holder.setVisible(R.id.m_pb, false);
                holder.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClick(item);
                    }
                });
            }

        };

        // The list background, layout manager and adapter are all set again on each call.
        mRcyview.setBackgroundColor(UIUtils.getColor(R.color.bg_app));
        mRcyview.setLayoutManager(new LinearLayoutManager(UIUtils.getContext()));
        mRcyview.setAdapter(mAdapter);


    }

    private void itemClick(GoodsBean item) {
        Intent intent = new Intent(mContext, GoodDetailActivity.class);
        intent.putExtra("goodsId", item.goodsId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * A null listener is ignored, which leaves any earlier one in place.
     */
    public void setBGALinstener(XRecyclerView.LoadingListener loadingListener) {
        if (loadingListener != null) {
            mRcyview.setLoadingListener(loadingListener);
        }
    }

    /****************************************
     * 刷新处理
     **********************************************/


    public void refreshData(final List<GoodsBean> data) {
        // Runs at once on the calling thread, unlike setMoreData. It clears before the check, so a
        // null or empty page empties the list. mAdapter must already exist.
        mAdapter.clear();
        if (data != null && data.size() > 0) {
            mAdapter.addAll(data);
        }
    }

    /**
     * Appending runs later through UIUtils.post, and a null or empty page adds nothing.
     */
    public void setMoreData(final List<GoodsBean> data) {
        UIUtils.post(new Runnable() {
            @Override
            public void run() {
                if (data != null && data.size() > 0) {
                    mAdapter.addAll(data);
                }
            }
        });
    }

    /**
     * This replaces the listener set in setViewDatas, so tab taps open the popups only if the new
     * listener does so itself.
     */
    public void setOnTabSelectListener(OnTabSelectListener onTabSelectListener) {
        mCommTab.setOnTabSelectListener(onTabSelectListener);
    }

    /****************************************
     * pop 处理
     **********************************************/

    public LoadingDialog dialog;

    @Override
    public void onBefore() {
        // The dialog is shown before each load and dismissed in onAfter.
        dialog.show();
    }

    @Override
    public void onFailed(String msg) {
        TSUtil.show(msg);
    }

    @Override
    public void onSussussed(List<GoodsCatListBean> data) {
        showCatPop(data);
    }

    @Override
    public void onBrandSussussed(List<BrandBean> data) {
        // The brand popup is anchored to the tab bar and marks brandId as the current choice.
        // While it is open, the second tab's selected icon is the up-triangle, and onDismiss
        // restores the down-triangle.
        BrandPop catPop = new BrandPop((Activity) mContext);
        catPop.setData(data, brandId);
        catPop.show(mCommTab);
        // 切换图标
        ((TabEntity) tabEntitys.get(1)).setSelectedIcon(R.mipmap.shangsanjiao_hui);
        mCommTab.notifyDataSetChanged();

        catPop.setOnCatPopLinstener(new BrandPop.OnBrandPopLinstener() {
            @Override
            public void catPopLinstener(BrandBean item) {
                // Picking a brand stores its id, shows its name on the second tab and asks the
                // host to refresh for that brand. mContext must be a NewCarNecessaryAct.
                brandId = item.brandId;
                // 设置标题
                ((TabEntity) tabEntitys.get(1)).setTabTitle(item.brandName);
                mCommTab.notifyDataSetChanged();

                // 刷新列表
                ((NewCarNecessaryAct) mContext).refresh(item);
            }

            @Override
            public void onDismiss() {
                // 切换图标
                ((TabEntity) tabEntitys.get(1)).setSelectedIcon(R.mipmap.xiasanjiao);
                mCommTab.notifyDataSetChanged();
            }
        });
    }

    /**
     * 全部品类
     */
    private void showCatPop(List<GoodsCatListBean> data) {
        // Works like the brand popup, but for categories on the first tab, with goodsCatId as the
        // current choice.
        CatPop catPop = new CatPop((Activity) mContext);
        catPop.setData(data, goodsCatId);
        catPop.show(mCommTab);
        // 切换图标
        ((TabEntity) tabEntitys.get(0)).setSelectedIcon(R.mipmap.shangsanjiao_hui);
        mCommTab.notifyDataSetChanged();

        catPop.setOnCatPopLinstener(new CatPop.OnCatPopLinstener() {

            @Override
            public void onDismiss() {
                // 切换图标
                ((TabEntity) tabEntitys.get(0)).setSelectedIcon(R.mipmap.xiasanjiao);
                mCommTab.notifyDataSetChanged();
            }

            @Override
            public void catPopLinstener(GoodsCatListBean item) {
                // Picking a category stores its id, shows its name on the first tab and asks the
                // host activity to refresh for that category.
                goodsCatId = item.goodsCatId;
                // 设置标题
                ((TabEntity) tabEntitys.get(0)).setTabTitle(item.goodsCatName);
                mCommTab.notifyDataSetChanged();

                // 刷新列表
                ((NewCarNecessaryAct) mContext).refresh(item);
            }
        });
    }

    @Override
    public void onAfter() {
        // Closes the dialog that onBefore opened.
        dialog.dismiss();
    }
}
