/*
 * Shows the user's shopping cart as an expandable list with one group per supplier, one child per
 * distinct goods id, and one row per cart line inside each child. setLvDatas splits the loaded
 * lines into unavailable ones, shown in a footer list, and available ones, grouped in TreeMaps by
 * supplier id and then by goods id, so groups follow sorted supplier ids. Selection and quantity
 * live in the model objects: every checkbox or quantity change writes the model and calls
 * notifyDataSetChanged, and each group render recomputes the bottom bar through updataUI.
 * Pull-to-refresh, a successful delete and a DelShopCarData event all reload the cart on a pool
 * thread and rebuild the data and views on the main thread.
 */
package cn.miritra.user.ui.yacts.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupCollapseListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.bean.DelShopCarData;
import cn.miritra.user.bean.GoodPushData;
import cn.miritra.user.bean.GoodsAttributeBean;
import cn.miritra.user.bean.GoodsItemsBean;
import cn.miritra.user.bean.ShopcarVo;
import cn.miritra.user.bean.shopcar.ConfirnData;
import cn.miritra.user.bean.shopcar.GoodsItemsData;
import cn.miritra.user.bean.shopcar.SCarGoodVo;
import cn.miritra.user.bean.shopcar.SCarSuppVo;
import cn.miritra.user.bean.shopcar.SupplierItemsData;
import cn.miritra.user.biz.DelShopCarBiz;
import cn.miritra.user.biz.ShopcarBiz;
import cn.miritra.user.dialog.ChoseNumDialog;
import cn.miritra.user.holder.RsViewHolder;
import cn.miritra.user.manager.ThreadManager;
import cn.miritra.user.presenter.INet;
import cn.miritra.user.protocol.ShopCarPro;
import cn.miritra.user.ui.activity.TilteActivity;
import cn.miritra.user.ui.yacts.ConfirmOrder;
import cn.miritra.user.ui.yacts.GoodDetailActivity;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.BmUtils;
import cn.miritra.user.utils.HUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.OPUtil;
import cn.miritra.user.utils.ServerUtil;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.MyListView;
import cn.miritra.user.view.loading.PagerState;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;

/**
 * The activity is the delegate of the pull-to-refresh layout and also the INet passed to
 * DelShopCarBiz, so delete progress and results arrive in onBefore, onAfter, onSussued and
 * onFailed.
 */
public class MyShopCar extends TilteActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, INet {

    @Bind(R.id.lv)
    ExpandableListView lv;

    /**
     * Result of the first load in doOnLoadData. handleView reads its items once, and later reloads
     * do not update it.
     */
    private ShopcarVo vo;
    /**
     * Maps a supplier id to that supplier's available goods. Because it is a TreeMap, iteration
     * and group order follow the sorted supplier ids. It is created in handleView, so every
     * handler that walks it needs the succeed view to be built first.
     */
    private Map<String, SCarSuppVo> maps;

    private ShopCarAdpater mAdapter;
    /**
     * Holds the supplier ids in the same order as maps, giving the key for each group position.
     * setLvDatas refills both lists together so they stay aligned.
     */
    private List<String> groupList = new ArrayList<>();

    private DelShopCarBiz delBiz;
    private ShopcarBiz mBiz;

    @Override
    protected void onCreateBefore() {
        // Created before the content exists so the delete handlers can use it. The activity itself
        // is passed as its INet callback.
        delBiz = new DelShopCarBiz(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration pairs with the unregister in onDestroy. Without it, onEventMainThread
        // never receives DelShopCarData posts.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers this method on the main thread because of its name, so it can start the
     * refresh animation directly.
     */
    public void onEventMainThread(DelShopCarData data) {
        if (data != null) {
            mRefresh.beginRefreshing();
            refresh();
        }
    }

    @Override
    public PagerState doOnLoadData() {
        try {
            ShopCarPro pro = new ShopCarPro();
            vo = pro.loadData();
            if (!HUtils.isSucceed(vo)) return HUtils.isOk(vo);
            if (vo.data.items == null || vo.data.items.size() == 0) {
                return PagerState.EMPTY;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return PagerState.ERROR;
        }
        return PagerState.SUCCEED;
    }

    @Bind(R.id.id_refresh)
    BGARefreshLayout mRefresh;
    private BGAMeiTuanRefreshViewHolder mHolder;

    @Override
    protected View initSucceedView() {
        // mBiz is created here, not in onCreateBefore, so collect and quantity updates work only
        // once the content view has been built.
        mBiz = new ShopcarBiz();
        View view = mInflater.inflate(R.layout.activity_my_shop_car, null);
        // Binding has to come before handleView and initRefresh, because both use bound views such
        // as lv and mRefresh.
        ButterKnife.bind(this, view);
        handleView();
        initRefresh();
        return view;
    }

    @Override
    protected String setActTitle() {
        mTitleView.setRight01ImageResource(R.mipmap.ic_msg);
        mTitleView.setRight01ImageResource(R.mipmap.ic_server);
        mTitleView.setRightImageVisible(true);
        // The right-hand text names the action the next tap takes: one label while browsing, the
        // other while editing.
        mTitleView.setRightText(!isEditor ? "编辑" : "完成");
        mTitleView.setRight01ClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ServerUtil.show(MyShopCar.this);
            }
        });
        mTitleView.setRightTextClickLisenter(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Flipping the mode redraws the bottom bar through updateOutUi and also every cart
                // row, whose commit and editor sub-rows swap visibility in getChildView.
                isEditor = !isEditor;
                mTitleView.setRightText(!isEditor ? "编辑" : "完成");
                if (mAdapter != null) {
                    updateOutUi();
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        mTitleView.setRightTextMargin();
        return "我的购物车";
    }

    @Bind(R.id.id_cb_shop_all)
    CheckBox mCbShopAll;
    @Bind(R.id.id_tv_shop_total)
    TextView mTvShopTotal;
    @Bind(R.id.id_btn_shop_pay)
    Button mBtnShopPay;
    @Bind(R.id.id_ll_shop_bom_content)
    LinearLayout mLlShopBomContent;
    @Bind(R.id.id_ll_shop_bom_editor)
    LinearLayout mLlShopBomEditor;
    @Bind(R.id.id_rl_bottom)
    RelativeLayout idRlBottom;
    @Bind(R.id.m_tv_collect)
    TextView mTvCollect;

    /**
     * Editing shows the editor bar and hides the total; browsing does the reverse. clearAnimation
     * runs first so a pending animation does not interfere with the visibility change.
     */
    private void updateOutUi() {
        if (isEditor) {
            mLlShopBomEditor.setVisibility(View.VISIBLE);
            mTvShopTotal.clearAnimation();
            mTvShopTotal.setVisibility(View.GONE);
        } else {
            mLlShopBomEditor.setVisibility(View.GONE);
            mTvShopTotal.clearAnimation();
            mTvShopTotal.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies the master checkbox state down to every goods of every supplier through
     * setAllIsCheck. The redraw that follows recomputes the totals in updataUI.
     */
    @OnClick(R.id.id_cb_shop_all)
    public void selectedAll(View view) {
        Set<Entry<String, SCarSuppVo>> entrySet = maps.entrySet();
        for (Entry<String, SCarSuppVo> me : entrySet) {
            SCarSuppVo value = me.getValue();
            List<SCarGoodVo> list = value.mScarGoodVo;
            for (SCarGoodVo scg : list) {
                scg.setAllIsCheck(mCbShopAll.isChecked());
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.id_btn_shop_pay)
    public void shopPay(View view) {
        List<GoodsItemsBean> items = getSelectedGoods();
        if (items.size() > 0) {
            List<SupplierItemsData> supplierItems = new ArrayList<SupplierItemsData>();
            List<GoodsItemsData> goodsItems = new ArrayList<GoodsItemsData>();
            for (GoodsItemsBean item : items) {
                SupplierItemsData suppItem = new SupplierItemsData(item.supplierId);
                supplierItems.add(suppItem);
                GoodsItemsData goodsItem = new GoodsItemsData(item.goodsAttribute.goodsAttrId, item.goodsId, item.quantity + "");
                goodsItems.add(goodsItem);
            }

            String idList = getIdList();

            ConfirnData data = new ConfirnData(supplierItems, goodsItems);
            Intent intent = new Intent(this, ConfirmOrder.class);
            intent.putExtra("data", data);
            intent.putExtra("idList", idList);
            startActivity(intent);
        } else {
            TSUtil.show("～～还没选择要结算的商品～～");
        }
    }

    @OnClick(R.id.m_tv_collect)
    public void collect(View view) {
        String goodsIdList = getIdList();
        if (StringUtils.isEmpty(goodsIdList)) {
            TSUtil.show("～～还没选择要收藏的商品～～");
        } else {

            boolean isCollect = isCollect();

            if (isCollect) {
                mBiz.disCcollect(goodsIdList);

            } else {
                mBiz.collect(goodsIdList);
            }

            List<GoodsItemsBean> items = getSelectedGoods();
            for (GoodsItemsBean item : items) {
                item.goods.myFavorite = !isCollect;
            }

            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns true only when at least one line is selected and every selected line is a favorite.
     * An empty selection gives false.
     */
    public boolean isCollect() {
        boolean isCollect = true;
        List<GoodsItemsBean> items = getSelectedGoods();
        if (items.size() <= 0) isCollect = false;
        for (GoodsItemsBean item : items) {
            if (!item.goods.myFavorite) isCollect = false;
        }
        return isCollect;
    }

    @OnClick(R.id.m_tv_share)
    public void share(View view) {
        List<GoodsItemsBean> items = getSelectedGoods();
        if (items.size() <= 0) {
            TSUtil.show("～～还没选择要分享的商品～～");
        }
    }

    /**
     * Collects each supplier's selected lines into a new list in supplier-id order. The list is
     * never null and is empty when nothing is selected.
     */
    private List<GoodsItemsBean> getSelectedGoods() {
        List<GoodsItemsBean> items = new ArrayList<>();

        Set<Entry<String, SCarSuppVo>> entrySet = maps.entrySet();
        for (Entry<String, SCarSuppVo> me : entrySet) {
            SCarSuppVo value = me.getValue();
            List<GoodsItemsBean> goods = value.getSelectedGoods();
            if (goods.size() > 0) {
                items.addAll(goods);
            }
        }

        return items;
    }

    /**
     * Joins the ids of all selected lines with commas, in supplier order. For example, ids 11 and
     * 12 give "11,12". Callers treat a result that StringUtils.isEmpty accepts as "nothing
     * selected".
     */
    private String getIdList(){
        String ids = "";
        Set<Entry<String, SCarSuppVo>> entrySet = maps.entrySet();
        for (Entry<String, SCarSuppVo> me : entrySet) {
            SCarSuppVo value = me.getValue();
            List<GoodsItemsBean> goods = value.getSelectedGoods();

            if (goods.size() > 0) {
                for (GoodsItemsBean good : goods) {
                    if (StringUtils.isEmpty(ids)) {
                        ids += good.id;
                    } else {
                        ids += "," + good.id;
                    }
                }
            }
        }
        return ids;
    }

    /**
     * Uses the same comma join as getIdList, but over every unavailable line regardless of
     * selection. It serves the footer's clear action.
     */
    private String getFailedIdList(){
        String ids = "";
        for (GoodsItemsBean good : failedItems) {
            if (StringUtils.isEmpty(ids)) {
                ids += good.id;
            } else {
                ids += "," + good.id;
            }
        }
        return ids;
    }

    @OnClick(R.id.id_btn_shop_delete)
    public void delete(View view) {

        String idList = getIdList();
        if (StringUtils.isEmpty(idList)) {
            TSUtil.show("请选择要删除的商品");
        } else {
            delBiz.delete(idList);
        }
    }

    /**
     * Edit-mode flag, read by setActTitle, updateOutUi and every cart-row render.
     */
    private boolean isEditor;

    /**
     * Precondition: vo holds a load that doOnLoadData judged SUCCEED, so vo.data.items is
     * non-empty.
     */
    private void handleView() {

        // maps is created here, so it stays null until the succeed view is built.
        maps = new TreeMap<String, SCarSuppVo>();

        setLvDatas(vo.data.items);

        mAdapter = new ShopCarAdpater();
        lv.setAdapter(mAdapter);

        // Groups stay expanded: a collapse is undone at once
        lv.setOnGroupCollapseListener(new OnGroupCollapseListener() {

            @Override
            public void onGroupCollapse(int groupPosition) {
                lv.expandGroup(groupPosition);
            }
        });

        // Expands every group on first display. Group positions run from 0 to maps.size()-1
        // because groupList mirrors maps.
        for (int i = 0; i < maps.size(); i++) {
            lv.expandGroup(i);
        }

        LG.e("failedItems.size()===============================" + failedItems.size());

        // The footer comes last because setLvDatas has only just filled failedItems.
        setFoot();
    }

    private View mFootView;
    private QuickAdapter<GoodsItemsBean> mLvAdapter;

    /**
     * Keeps a single footer for unavailable lines. It is built on first need and refilled on later
     * calls. It is added to lv only when lv has no footer yet, and removed once no unavailable
     * lines remain.
     */
    private void setFoot() {
        if (failedItems.size() > 0) {
            if (mFootView == null) {
                mFootView = AppUtils.inflate(R.layout.item_foot_failed);
                mFootView.findViewById(R.id.m_tv_clear).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The clear action removes every unavailable line in one delete request.
                        String ids = getFailedIdList();
                        delBiz.delete(ids);
                    }
                });
                MyListView mListView = (MyListView) mFootView.findViewById(R.id.m_mlv);
                mLvAdapter = new QuickAdapter<GoodsItemsBean>(this, R.layout.item_mlv_failed, failedItems) {
                    @Override
                    protected void convert(BaseAdapterHelper helper, GoodsItemsBean item) {
                        helper.setText(R.id.m_tv_name, item.goodsName)
                                .setText(R.id.m_tv_attr, item.goodsAttribute.getAttrName())
                                .setText(R.id.m_tv_stock, item.goodsAttribute.stock + "件")
                                .setImageUrl(R.id.m_iv_icon, item.goods.goodsThumb);
                    }
                };
                mListView.setAdapter(mLvAdapter);
            } else {
                // On reuse, the existing adapter is refilled instead of building a second footer.
                mLvAdapter.clear();
                mLvAdapter.addAll(failedItems);
            }
            // The count check stops the same footer from being added twice across refreshes.
            if (lv.getFooterViewsCount() <= 0) {
                lv.addFooterView(mFootView);
            }

        } else {
            if (lv.getFooterViewsCount() > 0 && mFootView != null) {
                lv.removeFooterView(mFootView);
            }
        }
    }

    private List<GoodsItemsBean> failedItems = new ArrayList<>();

    /**
     * Rebuilds the grouping from a fresh list of lines. A line is unavailable when its goods has
     * isSale 0 or isDelete 1, or its attribute stock is 0 or less. The remaining lines are grouped
     * by supplier id, then by goods id within each supplier. Example: lines A and B (supplier s1,
     * goods g1), C (s2, g2) and D (stock 0) give groupList [s1, s2]; s1 gets one child holding A
     * and B, and D goes to failedItems.
     */
    private void setLvDatas(List<GoodsItemsBean> items) {

        // All three collections are cleared first, so a reload replaces the data rather than
        // appending to it.
        groupList.clear();
        maps.clear();

        failedItems.clear();

        for (int i = 0; i < items.size(); i++) {
            GoodsItemsBean value = items.get(i);
            LG.e("isSale==" + value.goods.isSale + "==isDelete==" + value.goods.isDelete + "==stock==" + value.goodsAttribute.stock);

            if (value.goods.isSale == 0 || value.goods.isDelete == 1 || value.goodsAttribute.stock <= 0) {

                failedItems.add(value);

            } else {
                String supplierid = value.supplier.supplierId;

                SCarSuppVo data = maps.get(supplierid);
                if (data == null) {
                    data = new SCarSuppVo();
                    // The supplier's first line becomes its representative bean, which is later
                    // read for the supplier's name, avatar and id.
                    data.bean = value;
                }
                data.mGoodList.add(value);
                maps.put(supplierid, data);
            }
        }

        // The second pass fills groupList in TreeMap order, which keeps group positions and maps
        // keys aligned.
        Set<Entry<String, SCarSuppVo>> entrySet = maps.entrySet();
        for (Entry<String, SCarSuppVo> me : entrySet) {
            SCarSuppVo value = me.getValue();
            groupList.add(me.getKey());
            // Each supplier gets a fresh goods map, so the same goods id under two suppliers
            // yields two separate children.
            Map<String, SCarGoodVo> goodMap = new TreeMap<String, SCarGoodVo>();

            for (GoodsItemsBean bean : value.mGoodList) {
                String goodsId = bean.goods.goodsId;

                SCarGoodVo goodVo = goodMap.get(goodsId);
                if (goodVo == null) {
                    goodVo = new SCarGoodVo();
                    // The first line seen for a goods becomes the child's representative, used for
                    // its title, images and detail page.
                    goodVo.bean = bean;
                    value.mScarGoodVo.add(goodVo);
                }
                goodVo.mGoodIdList.add(bean);
                goodMap.put(goodsId, goodVo);
            }
        }
    }

    /**
     * Recomputes the bottom bar from the model. The master checkbox is checked only if every
     * supplier reports all goods selected, and it stays checked when there are no suppliers. The
     * total sums each supplier's selected subtotal, and the pay button counts selected lines.
     * Example: subtotals 10.5 and 20 with 1 and 2 selected lines show a total of 30.5 and a count
     * of 3.
     */
    private void updataUI() {
        boolean isSelAll = true;
        double price = 0;
        int num = 0;
        Set<Entry<String, SCarSuppVo>> entrySet = maps.entrySet();
        for (Entry<String, SCarSuppVo> me : entrySet) {
            SCarSuppVo value = me.getValue();
            if (!value.isSelectedAllGoods()) {
                isSelAll = false;
            }
            price += value.getAllSelectedSubtotal();
            num += value.getSelectedAttrNum();
        }
        mCbShopAll.setChecked(isSelAll);
        mTvShopTotal.setText("合计:￥" + StringUtils.format(price));
        setText(mBtnShopPay, "去结算(" + num + ")");
        // The collect icon mirrors isCollect, so it turns red only when the whole non-empty
        // selection is already favorited.
        if (isCollect()) {
            AppUtils.setDrawableTop(mTvCollect, R.mipmap.ic_collect_red);
        } else {
            AppUtils.setDrawableTop(mTvCollect, R.mipmap.ic_collect_white);
        }
    }

    /**
     * The adapter reads maps and groupList directly. Both must be rebuilt together before
     * notifyDataSetChanged, or group positions and keys can disagree.
     */
    private class ShopCarAdpater extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return maps.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            String key = getGroup(groupPosition);
            return maps.get(key).mScarGoodVo != null ? maps.get(key).mScarGoodVo.size() : 0;
        }

        @Override
        public String getGroup(int groupPosition) {
            // An empty groupList yields an empty key instead of an index error.
            return groupList.size() <= 0 ? "" : groupList.get(groupPosition);
        }

        @Override
        public SCarGoodVo getChild(int groupPosition, int childPosition) {
            String key = getGroup(groupPosition);
            SCarGoodVo sCarGoodVo = maps.get(key).mScarGoodVo.get(childPosition);
            return sCarGoodVo;
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are simply positions, and hasStableIds returns true, so the list treats a
            // position as the same item across redraws.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_shopcar_group, null);
            }
            if (groupList.size() > 0) {
                String key = groupList.get(groupPosition);
                final SCarSuppVo sCarSuppVo = maps.get(key);
                TextView tv_name = (TextView) convertView.findViewById(R.id.id_tv_shop_name);
                ImageView mIvBrand = (ImageView) convertView.findViewById(R.id.id_iv_brand);
                BmUtils.displayImage(mIvBrand, sCarSuppVo.bean.supplier.avatar, R.color.ccc);

                tv_name.setText(sCarSuppVo.bean.supplier.nickName);

                final CheckBox mSppuCkb = (CheckBox) convertView.findViewById(R.id.id_ib_shop_check);
                // The checkbox shows the derived state. Clicking it writes the whole supplier's
                // selection and redraws, which recomputes this state and the totals.
                mSppuCkb.setChecked(sCarSuppVo.isSelectedAllGoods());
                mSppuCkb.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        sCarSuppVo.setIsSelectedAllGoods(mSppuCkb.isChecked());
                        mAdapter.notifyDataSetChanged();
                    }
                });

                // Tapping the header opens a goods list for this supplier's id.
                convertView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GoodPushData data = new GoodPushData();
                        data.targetType = 7;
                        data.supplierId = sCarSuppVo.bean.supplier.supplierId;
                        OPUtil.startGoodsListActivity(data);
                    }
                });
                updataUI();
            }

            return convertView;
        }

        @Override
        public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_shopcar_child, null);
            }

            final SCarGoodVo bean = getChild(groupPosition, childPosition);
            // The listener is set on every bind because convertView may be recycled from another
            // child.
            convertView.findViewById(R.id.id_rl_shop_item).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        startActivity(new Intent(MyShopCar.this, GoodDetailActivity.class).
                                putExtra("goodsId", bean.bean.goodsId));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Missing goods data leaves the title or images unset instead of failing the whole
            // row.
            try {
                TextView mTvTitle = (TextView) convertView.findViewById(R.id.id_tv_shop_title);
                mTvTitle.setText(bean.bean.goodsName);

                ImageView mIvGoodIcon = (ImageView) convertView.findViewById(R.id.id_iv_shop_car_icon);
                BmUtils.displayImage(mIvGoodIcon, bean.bean.goods.goodsThumb, R.color.ccc);

                ImageView mIvGoodActIcon = (ImageView) convertView.findViewById(R.id.id_iv_shop_car_act_icon);
                BmUtils.displayImage(mIvGoodActIcon, bean.bean.goods.activityIcon, R.drawable.trans);
            } catch (Exception e) {

            }

            LinearLayout mLLAttrNormal = (LinearLayout) convertView.findViewById(R.id.id_ll_shopcar_attr_normal);
            final CheckBox mGoodCkb = (CheckBox) convertView.findViewById(R.id.id_cb_shop);
            // The goods checkbox reflects isCheckAll over its lines, and clicking it sets all of
            // them at once.
            mGoodCkb.setChecked(bean.isCheckAll());
            mGoodCkb.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    bean.setAllIsCheck(mGoodCkb.isChecked());
                    mAdapter.notifyDataSetChanged();
                }
            });

            TextView mTvTotalNum = (TextView) convertView.findViewById(R.id.id_tv_mcount);
            int attrTotalNum = bean.getAttrTotalNum();
            setText(mTvTotalNum, attrTotalNum + "件");

            List<GoodsItemsBean> mGoodIdList = bean.mGoodIdList;
            // Line rows are rebuilt from scratch on each render, so a recycled view never keeps
            // the rows of another goods.
            mLLAttrNormal.removeAllViews();
            for (final GoodsItemsBean gib : mGoodIdList) {
                View mViewAttr01 = AppUtils.inflate(R.layout.item_shop_car_arr01);
                mLLAttrNormal.addView(mViewAttr01);

                View mRlCommit = mViewAttr01.findViewById(R.id.id_rl_commit);
                View mRlEditor = mViewAttr01.findViewById(R.id.id_rl_editor);

                // Browsing shows the commit sub-row; editing shows the editor sub-row with the
                // quantity controls.
                if (isEditor) {
                    mRlCommit.setVisibility(View.GONE);
                    mRlEditor.setVisibility(View.VISIBLE);
                } else {
                    mRlCommit.setVisibility(View.VISIBLE);
                    mRlEditor.setVisibility(View.GONE);
                }

                final GoodsAttributeBean goodsAttribute = gib.goodsAttribute;

                TextView mAttName = (TextView) mViewAttr01.findViewById(R.id.id_tv_shop_attr);
                TextView mAttName1 = (TextView) mViewAttr01.findViewById(R.id.id_tv_shop_attr1);
                String attrName = goodsAttribute.getAttrName();
                setText(mAttName, attrName);
                setText(mAttName1, attrName);

                TextView mTvAttrPrice = (TextView) mViewAttr01.findViewById(R.id.id_tv_shop_price);
                String attrPrice = "￥" + StringUtils.format(goodsAttribute.retailPrice);
                setText(mTvAttrPrice, attrPrice);

                String stock = "/库存(" + goodsAttribute.stock + ")";
                TextView mTvAttrStock = (TextView) mViewAttr01.findViewById(R.id.id_tv_shop_stock);
                setText(mTvAttrStock, stock);
                final CheckBox mAttrCkb = (CheckBox) mViewAttr01.findViewById(R.id.id_cb_shop_item);
                // Line selection lives in gib.isCheck, and the redraw carries it up to the goods,
                // the supplier and the bottom totals.
                mAttrCkb.setChecked(gib.isCheck);
                mAttrCkb.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gib.isCheck = mAttrCkb.isChecked();
                        mAdapter.notifyDataSetChanged();
                    }
                });

                TextView mTvAttrNum = (TextView) mViewAttr01.findViewById(R.id.id_tv_shop_num);
                TextView mTvAttrNum1 = (TextView) mViewAttr01.findViewById(R.id.id_tv_shop_num1);
                setText(mTvAttrNum, gib.quantity + "");
                setText(mTvAttrNum1, gib.quantity + "件");

                ImageView mTvAttrJian = (ImageView) mViewAttr01.findViewById(R.id.id_iv_shop_jian);
                // Minus marks the line selected and redraws, then stops at a quantity of 1.
                // Otherwise it decrements the quantity and sends it through updateNum.
                mTvAttrJian.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gib.isCheck = true;
                        mAdapter.notifyDataSetChanged();
                        if (gib.quantity <= 1) {
                            TSUtil.show("～～宝贝不能再少了～～");
                            return;
                        }
                        gib.quantity--;
                        updateNum(gib);

                    }
                });

                mTvAttrNum.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        gib.isCheck = true;
                        mAdapter.notifyDataSetChanged();

                        // The dialog opens at the current quantity. On commit, values below 1 are
                        // rejected and values above stock are clamped: with stock 5, an input of 8
                        // stores 5 and shows the stock notice. The result is then redrawn and
                        // sent.
                        ChoseNumDialog dialog = new ChoseNumDialog(MyShopCar.this, gib.quantity);
                        dialog.setOnCommitListener(new ChoseNumDialog.OnCommitListener() {
                            @Override
                            public void onCommit(int num) {
                                if (num < 1) {
                                    TSUtil.show("～～宝贝不能再少了～～");
                                    return;
                                } else {
                                    gib.quantity = num;
                                }

                                if (gib.quantity > goodsAttribute.stock) {
                                    TSUtil.show("～～宝贝库存量仅有：" + goodsAttribute.stock);
                                    gib.quantity = goodsAttribute.stock;
                                }
                                mAdapter.notifyDataSetChanged();
                                updateNum(gib);
                            }
                        });
                        dialog.show();

                    }
                });

                ImageView mTvAttrJia = (ImageView) mViewAttr01.findViewById(R.id.id_iv_shop_jia);
                // Plus marks the line selected and never goes past the attribute stock: at
                // quantity 5 with stock 5 it only shows the stock notice.
                mTvAttrJia.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gib.isCheck = true;
                        mAdapter.notifyDataSetChanged();
                        if (gib.quantity >= goodsAttribute.stock) {
                            TSUtil.show("～～宝贝库存量仅有：" + goodsAttribute.stock);
                            return;
                        }
                        gib.quantity++;
                        updateNum(gib);
                    }
                });
            }

            LinearLayout mLLFoot = (LinearLayout) convertView.findViewById(R.id.id_ll_shopcar_foot);
            // The footer slot is emptied on every render, so a recycled view that was once a last
            // child does not keep a stale summary.
            mLLFoot.removeAllViews();
            SCarSuppVo sCarSuppVo = maps.get(getGroup(groupPosition));
            // Only a supplier's last child gets the summary: its selected line count, selected
            // piece count and selected subtotal.
            if (childPosition == (sCarSuppVo.mScarGoodVo.size() - 1)) {
                View mViewAttr02 = AppUtils.inflate(R.layout.item_shop_car_foot);
                mLLFoot.addView(mViewAttr02);
                TextView mTvCatNum = (TextView) mViewAttr02.findViewById(R.id.id_tv_shop_category_num);
                setText(mTvCatNum, "共" + sCarSuppVo.getSelectedAttrNum() + "种商品" + sCarSuppVo.getSelectedAttrAllNum() + "件");
                TextView mTvTotalPrice = (TextView) mViewAttr02.findViewById(R.id.id_tv_shop_total_price);
                setText(mTvTotalPrice, "￥" + StringUtils.format(sCarSuppVo.getAllSelectedSubtotal()));
            }

            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

    }

    @Override
    public void onBefore() {
        // Together with onAfter, this shows and dismisses the progress dialog around the delete
        // request.
        dialog.show();
    }

    @Override
    public void onAfter() {
        dialog.dismiss();
    }

    @Override
    public void onSussued() {
        // A successful delete reloads the cart: the refresh animation starts, then refresh does
        // the actual load.
        TSUtil.show("删除成功");
        mRefresh.beginRefreshing();
        refresh();
    }

    @Override
    public void onFailed(String msg) {
        TSUtil.show(msg);
    }

    private void updateNum(GoodsItemsBean gib) {
        // Sends the changed line to the server side; the caller has already updated the local
        // quantity.
        mBiz.updateNum(gib);
    }

    /**
     * Pairs the custom header holder with the layout and makes this activity its delegate, so a
     * pull gesture calls onBGARefreshLayoutBeginRefreshing.
     */
    private void initRefresh() {
        mHolder = new RsViewHolder(AppUtils.getContext(), false);
        mRefresh.setRefreshViewHolder(mHolder);
        mRefresh.setDelegate(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        refresh();
    }

    /**
     * The load runs on a pool thread, and setLvDatas rebuilds the data on the main thread. View
     * updates are posted through end(). An exception still ends the refreshing.
     */
    private void refresh() {
        ThreadManager.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ShopCarPro pro = new ShopCarPro();

                    ShopcarVo shopcarVo = pro.loadData();
                    // Each level is null-checked because this path skips the HUtils success check
                    // used in doOnLoadData. An empty cart shows the EMPTY page instead of
                    // rebuilding the data.
                    if (shopcarVo != null && shopcarVo.data != null && shopcarVo.data.items != null
                            && shopcarVo.data.items.size() > 0) {
                        final List<GoodsItemsBean> items = shopcarVo.data.items;
                        // setLvDatas changes the maps the adapter reads, so it runs on the main
                        // thread. A failure inside it is caught so that end still runs.
                        AppUtils.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    setLvDatas(items);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                end();
                            }
                        });
                    } else {
                        mLoadingView.show(PagerState.EMPTY);
                    }
                } catch (Exception e) {
                    end();
                    e.printStackTrace();
                }
            }
        });
    }

    private void end() {
        // end posts to the main thread so it can be called from the pool thread. Groups are
        // expanded again because their number may have changed. The EMPTY page appears only when
        // there are neither available nor unavailable lines.
        AppUtils.post(new Runnable() {

            @Override
            public void run() {
                mRefresh.endRefreshing();
                mAdapter.notifyDataSetChanged();
                for (int i = 0; i < maps.size(); i++) {
                    lv.expandGroup(i);
                }
                setFoot();
                if (maps.size() <= 0 && failedItems.size() <= 0) mLoadingView.show(PagerState.EMPTY);
            }
        });
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The cart has no paging, so a load-more request ends immediately.
        mRefresh.endLoadingMore();
        return true;
    }

}
