/*
 * Shows the user's shopping cart as an expandable list of supplier groups and goods rows, and lets
 * the user select, edit quantities, pick gifts or discounts, delete, favourite and check out. All
 * selection state lives in requestCar, which is restored from SPUtils in initDatas and saved in
 * onStop. Each user change edits requestCar and then calls initNetIsVisibleToUser to resend it.
 * netRequestSuccessed takes the response, replaces the local selection with the server's, and
 * rebuilds the list, totals and bottom bar. Gift and discount choices are kept per activity key in
 * onUpdataDiaGiftHashMap and copied into requestCar.activityGift before each request.
 */
package cn.miritra.user.activity.me.car;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.miritra.user.R;
import cn.miritra.user.activity.good.CommitOrdersActivity;
import cn.miritra.user.activity.good.GoodDetailActivity;
import cn.miritra.user.activity.home.CarShopActivity;
import cn.miritra.user.activity.me.car.utils.ExListAdaptCar;
import cn.miritra.user.activity.me.car.utils.OnExListAdaptCallBackListener;
import cn.miritra.user.application.Keys;
import cn.miritra.user.base.BaseActivity;
import cn.miritra.user.bean.car.CarGoodsBean;
import cn.miritra.user.bean.car.CarSupplierBean;
import cn.miritra.user.bean.car.DealCarGoodsActivityBean;
import cn.miritra.user.bean.car.DealCarGoodsBean;
import cn.miritra.user.bean.car.OrderConfirmQeq;
import cn.miritra.user.bean.car.RSCarBean;
import cn.miritra.user.bean.car.RSGiftGoodsListBean;
import cn.miritra.user.bean.car.RequestActivityGift;
import cn.miritra.user.bean.car.RequestCar;
import cn.miritra.user.bean.car.RequestCarGift;
import cn.miritra.user.bean.car.RequestDelBean;
import cn.miritra.user.bean.car.RequestGoodsAttrSelected;
import cn.miritra.user.bean.good.OrderConfirmQeqResult;
import cn.miritra.user.bean.main01.IndexTopicItems;
import cn.miritra.user.biz.holder.main.HeadLisenter;
import cn.miritra.user.utils.GeneralUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.ServerUtil;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.bdialog.DialogUtil;
import cn.miritra.user.view.bdialog.QuickDialog;
import cn.miritra.user.view.loading.LoadingAndRetryManager;
import cn.miritra.user.view.loading.OnLoadingAndRetryListener;

import com.view.xlistview.XExpandableListViewNew;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class MyShopCar extends BaseActivity implements View.OnClickListener, OnExListAdaptCallBackListener {
    /**
     * SPUtils key under which requestCar is saved in onStop and read back in initDatas.
     */
    public static final String SCarFragmenCTrequestCar = "SCarFragmenCTrequestCar";
    public ExListAdaptCar exListAdaptCar;
    public XExpandableListViewNew e_listview;
    public LinearLayout ll_car;
    public LoadingAndRetryManager mRetryManager;
    public LinearLayout ll_car_dibu;
    public CheckBox ckb_all;
    public TextView tv_shop_total_0;
    public TextView tv_shop_total_1;
    public TextView tv_shop_share;
    public TextView tv_shop_commit;
    /**
     * Holds -1 until the first cart response arrives. After that it is the count shown in the
     * checkout label built by setEdData.
     */
    public int categories = -1;
    public int whetherBlendBuy = -1;
    public RequestCar requestCar;
    /**
     * Sent with every cart request. setExData flips it and copies the new value onto each child
     * row.
     */
    public boolean isExpanded = true;
    public TextView tv_ed;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fmt_shop_car0);

        // Data and views are both set up before the first cart request, because the response
        // handler writes to both.
        initDatas();
        initViews();

        initNetIsVisibleToUser();
    }

    public void initDatas() {
        // Brings back the selection and gift choices saved by onStop, so they survive leaving the
        // screen.
        requestCar = SPUtils.getObject(SCarFragmenCTrequestCar, RequestCar.class);
        if (requestCar == null) {
            requestCar = new RequestCar();
        }

        // Field initializers run before onCreate, so the map already exists here. The saved gift
        // list is loaded back into it so that later gift edits merge with the restored choices.
        if (requestCar.activityGift.size() > 0) {
            onUpdataDiaGiftHashMap.clear();
            for (RequestActivityGift requestActivityGift : requestCar.activityGift) {
                onUpdataDiaGiftHashMap.remove(requestActivityGift.key);
                onUpdataDiaGiftHashMap.put(requestActivityGift.key, requestActivityGift);
            }
        }
    }

    public void initViews() {
        findViewById(R.id.img_back).setOnClickListener(this);
        ImageView img = (ImageView) findViewById(R.id.img);
        img.setOnClickListener(this);
        img.setVisibility(View.VISIBLE);

        ll_car = (LinearLayout) findViewById(R.id.ll_car);
        e_listview = (XExpandableListViewNew) findViewById(R.id.e_listview);
        // Only pull-to-refresh is used, and it refetches the whole cart. There is no paging.
        e_listview.setPullLoadEnable(false);
        e_listview.setXListViewListener(new XExpandableListViewNew.IXListViewListener() {

            @Override
            public void onRefresh() {
                initNetIsVisibleToUser();


            }

            @Override
            public void onLoadMore() {


            }
        });
        ll_car_dibu = (LinearLayout) findViewById(R.id.ll_car_dibu);
        tv_ed = (TextView) findViewById(R.id.tv_ed);
        tv_ed.setOnClickListener(this);
        ckb_all = (CheckBox) findViewById(R.id.ckb_all);
        ckb_all.setOnClickListener(this);
        tv_shop_total_0 = (TextView) findViewById(R.id.tv_shop_total_0);
        tv_shop_total_1 = (TextView) findViewById(R.id.tv_shop_total_1);
        tv_shop_share = (TextView) findViewById(R.id.tv_shop_share);
        tv_shop_share.setOnClickListener(this);
        tv_shop_commit = (TextView) findViewById(R.id.tv_shop_commit);
        tv_shop_commit.setOnClickListener(this);
        // The tag is read back as an int by setDelOrCommite: 1 means checkout and 0 means delete.
        // It must always hold an Integer.
        tv_shop_commit.setTag(1);
        // Wraps ll_car so that it can be swapped for loading, empty or error views. The retry and
        // empty buttons are wired in the callbacks below.
        mRetryManager = LoadingAndRetryManager.generate(ll_car, new OnLoadingAndRetryListener() {

            @Override
            public void setRetryEvent(View retryView) {
                View btn_retry = retryView.findViewById(R.id.id_btn_retry);
                btn_retry.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        initNetIsVisibleToUser();
                    }
                });
            }

            @Override
            public void setEmptyEvent(View emptyView) {
                ImageView iv_loading = (ImageView) emptyView.findViewById(R.id.id_iv_loading);
                iv_loading.setImageResource(R.drawable.null_shop_car_pic2x);
                TextView tv = (TextView) emptyView.findViewById(R.id.id_tv_content);
                tv.setText("购物车空空～");
                final Button btn_retry = (Button) emptyView.findViewById(R.id.id_bt_ct);
                btn_retry.setVisibility(View.VISIBLE);
                btn_retry.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Request code 200 makes onActivityResult reload the cart when the user
                        // returns from shopping.
                        Intent co = new Intent(MyShopCar.this, CarShopActivity.class);
                        MyShopCar.this.startActivityForResult(co, 200);
                    }
                });
            }

            @Override
            public void setDataErrorEvent(View retryView) {
                // A data error uses the same retry button wiring as a network error.
                setRetryEvent(retryView);
            }
        });
        mRetryManager.showContent();
    }

    @Override
    public void onClick(View v) {
        // An exception from any handler is logged and swallowed, so a bad click never closes the
        // screen.
        try {
            switch (v.getId()) {
                case R.id.img_back:

                    finish();

                    break;
                case R.id.img:
                    // 联系客服
                    ServerUtil.show(this);

                    break;
                case R.id.tv_ed:// 编辑

                    setEdData();

                    break;
                case R.id.ckb_all:

                    setCkbAllData();

                    break;
                case R.id.tv_shop_share:// 收藏

                    setShouCang();

                    break;
                case R.id.tv_shop_commit:// 提交

                    setDelOrCommite();
                    break;
            }
        } catch (Exception e) {
            LG.e("SCarFragmenCT=========onClick");
            e.printStackTrace();
        }
    }

    // 收藏
    private void setShouCang() {
        // Favouriting works on the current selection list and needs at least one entry.
        if (requestCar.goodsAttrSelected.size() <= 0) {
            TSUtil.show("暂未选中收藏商品!");
            return;
        }

        StringBuffer goodsIdSelectedStr = new StringBuffer();

        int size = requestCar.goodsAttrSelected.size();
        for (int i = 0; i < size; i++) {
            RequestGoodsAttrSelected goodsAttrSelected = requestCar.goodsAttrSelected.get(i);
            // With a single selection the id is appended with no separator. Otherwise an id
            // already in the string is skipped, and the ids are separated by commas.
            // For example, goodsIds 3, 7, 9 give "3,7,9".
            if (size == 1) {
                goodsIdSelectedStr.append(goodsAttrSelected.goodsId);
                continue;
            }

            if (!("," + goodsIdSelectedStr + ",").contains("," + goodsAttrSelected.goodsId + ",")) {
                goodsIdSelectedStr.append((goodsIdSelectedStr.length() > 0 ? "," : "") + goodsAttrSelected.goodsId);
            }
        }

        // Sends the comma-joined goods ids built above.
        ajson.favoritegoodsfavoritegoodsList(goodsIdSelectedStr.toString());
    }

    // 处理逻辑
    private void setDelOrCommite() {
        // setEdData sets the tag whenever edit mode changes, so this branch follows the mode shown
        // on screen.
        int tag = (int) tv_shop_commit.getTag();
        // 删除
        if (tag == 0) {
            // Deletion sends the cart row ids (selected.id), not goodsIds. An empty list reaches
            // onDisDel, which shows a toast instead of deleting.
            List<Integer> arrId = new ArrayList<Integer>();
            for (RequestGoodsAttrSelected selected : requestCar.goodsAttrSelected) {
                arrId.add(selected.id);
            }
            onDisDel(tag, arrId.toArray(new Integer[arrId.size()]));
        }
        // 提交
        else if (tag == 1) {
            if (requestCar.goodsAttrSelected.size() <= 0) {
                TSUtil.show("暂未选择商品");
                return;
            }

            isDismissOrIsShow(true);

            // The reply comes back as an OrderConfirmQeqResult in netRequestSuccessed, which opens
            // the order confirmation screen.
            ajson.orderConfirmV2(new OrderConfirmQeq(requestCar), 1);
        }
    }

    /**
     * Flips the shared isExpanded flag and writes it to every child row of every group, then
     * redraws the list.
     */
    private void setExData() {
        try {
            isExpanded = !isExpanded;
            for (int i = 0; i < exListAdaptCar.getData().size(); i++) {
                DealCarGoodsBean goodsListBean = exListAdaptCar.getData().get(i);
                List<DealCarGoodsActivityBean> items = goodsListBean.items;
                for (int j = 0; j < items.size(); j++) {
                    items.get(j).isExpanded = isExpanded;
                }
            }
            exListAdaptCar.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加请求参数
     */
    private void setCkbAllData() {
        try {
            // Checking appends every attribute of each selectable goods row. Rows whose
            // whetherCanSelect is false are left out. Entries already in the list are not
            // deduplicated here, because the next cart response replaces the whole list.
            boolean isChecked = ckb_all.isChecked();
            if (isChecked) {
                for (DealCarGoodsBean goodsBean : exListAdaptCar.getData()) {
                    for (DealCarGoodsActivityBean activityBean : goodsBean.items) {
                        if (activityBean.goods.whetherCanSelect) {
                            for (CarGoodsBean.GoodsAttributesBeanX goodsAttributesBean : activityBean.goods.goodsAttributes) {
                                setRequestMap(true, goodsAttributesBean, goodsBean.supplier, activityBean.goods);
                            }
                        }
                    }
                }
            } else {
                // Unchecking drops the entire selection at once.
                requestCar.goodsAttrSelected.clear();
            }
            // The server recalculates totals and selection from the edited requestCar.
            initNetIsVisibleToUser();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isEd = false;

    /**
     * Toggles between normal and edit mode. In edit mode the totals are hidden, the favourite
     * button shows and the main button becomes delete with tag 0. Normal mode restores the totals
     * and shows checkout with tag 1 and the category count.
     */
    private void setEdData() {
        isEd = !isEd;
        tv_ed.setText(isEd ? "完成" : "编辑");
        if (isEd) {

            tv_ed.setTextColor(getResources().getColor(R.color.white));
            tv_shop_total_0.setVisibility(View.INVISIBLE);
            tv_shop_total_1.setVisibility(View.GONE);
            tv_shop_share.setVisibility(View.VISIBLE);
            tv_shop_commit.setText("删除");
            tv_shop_commit.setTag(0);
        } else {

            tv_ed.setTextColor(getResources().getColor(R.color.white));
            tv_shop_total_0.setVisibility(View.VISIBLE);
            tv_shop_total_1.setVisibility(View.VISIBLE);
            tv_shop_share.setVisibility(View.GONE);
            // For example, after a response with categories 3 this reads "结算(3)".
            tv_shop_commit.setText("结算(" + categories + ")");
            tv_shop_commit.setTag(1);
        }
    }

    /**
     * Holds the latest gift or discount choice for each activity key. It is the source from which
     * requestCar.activityGift is rebuilt.
     */
    public HashMap<String, RequestActivityGift> onUpdataDiaGiftHashMap = new HashMap<>();

    public void initNetIsVisibleToUser() {
        isDismissOrIsShow(true);
        // Code 2 asks for a plain refresh. RequestDelBean carries no ids to delete, only the
        // current requestCar. onDisDel reuses the same call with its own code and ids.
        ajson.shoppingCartv3(2, isExpanded, new RequestDelBean(null, requestCar));
    }

    /**
     * 请求失败
     */
    @Override
    public void netRequestFialed() {
        isDismissOrIsShow(false);

        // Shows the error view and hides the edit button, so there is no edit mode without data.
        // The list's refresh and load-more indicators are also stopped.
        mRetryManager.setNetOrDataFiald(getApplicationContext());
        tv_ed.setVisibility(View.GONE);
        e_listview.stopRefresh();
        e_listview.stopLoadMore();
    }

    /**
     * 网络请求成功
     */
    @Override
    public void netRequestSuccessed(String msg, Object object) {
        // The content view is shown before parsing. An empty cart or a parse error then switches
        // it to the empty or error view.
        mRetryManager.showContent();

        if (object instanceof RSCarBean) {
            final RSCarBean resultInfo = (RSCarBean) object;
            try {
                // The server's selection replaces the local one. Clearing first empties the old
                // list object before the field is pointed at the new list.
                requestCar.goodsAttrSelected.clear();
                requestCar.goodsAttrSelected = resultInfo.data.goodsAttrSelected;

                // The cart counts as empty only when both the disabled and the enabled lists are
                // null or empty.
                if ((resultInfo.data.disabled == null || resultInfo.data.disabled.size() <= 0) && (resultInfo.data.enabledCT == null || resultInfo.data.enabledCT.size() <= 0)) {
                    isDismissOrIsShow(false);
                    mRetryManager.showEmpty();
                    tv_ed.setVisibility(View.GONE);
                } else {

                    // The adapter is created on the first non-empty response. Later responses only
                    // refresh it.
                    if (exListAdaptCar == null) {// 加载
                        exListAdaptCar = new ExListAdaptCar(this, e_listview, resultInfo, this);
                        e_listview.setAdapter(true, exListAdaptCar);
                    } else {// 刷新
                        exListAdaptCar.notifyDataSetChanged(resultInfo);
                    }

                    // The select-all box follows the server's selected data rather than the user's
                    // last tap.
                    boolean isAll = ExListAdaptCar.isRutrun(resultInfo.data.selected);
                    ckb_all.setChecked(isAll);

                    // Formats the total price with a yuan sign. The two numbers are passed to
                    // priceFormat as they stand.
                    SpannableString priceFormat = StringUtils.priceFormat("¥" + StringUtils.format(resultInfo.data.totalPrice), 12, 18);
                    tv_shop_total_1.setText(priceFormat);
                    categories = resultInfo.data.categories;
                    whetherBlendBuy = resultInfo.data.whetherBlendBuy;
                    ll_car_dibu.setVisibility(View.VISIBLE);
                    tv_ed.setVisibility(View.VISIBLE);
                    // Pre-flipping isEd means setEdData flips it back, so the current mode is kept
                    // while its labels are redrawn with the new count. For example, in normal mode
                    // isEd goes false, then true, then false again, and the button shows
                    // "结算(categories)" with tag 1.
                    isEd = !isEd;

                    setEdData();
                }

            } catch (Exception e) {
                // A response that fails to parse is handled exactly like a network failure.
                netRequestFialed();
            }
            e_listview.stopRefresh();
            e_listview.stopLoadMore();
        }
        // 赠品列表
        else if (object instanceof RSGiftGoodsListBean) {
            RSGiftGoodsListBean resultInfo = (RSGiftGoodsListBean) object;
            // The gift list result is handed to the bean, with this activity passed as the
            // callback listener.
            resultInfo.setDealData(getAppActivity(), this);
        }
        // 跳转确认订单界面
        else if (object instanceof OrderConfirmQeqResult) {
            OrderConfirmQeqResult result = (OrderConfirmQeqResult) object;

            // Only a successful confirmation opens CommitOrdersActivity. Code 200 reloads the cart
            // on return.
            if (result.isSu)
                startActivityForResult(new Intent(getAppActivity(), CommitOrdersActivity.class).putExtra("request_data", result.orderConfirmQeq), 200);
        }
        // Hides the loading indicator for every result type, including ones with no branch above.
        isDismissOrIsShow(false);
    }

    // 当购物车刷新时，进行购物车赠品刷新逻辑
    @Override
    public void onUpdataDate(int pos, int groupPosition, int childPosition, HashSet<Integer> arrId) {
        try {
            // The adapter reports actions by code. 10000 carries chosen gift ids, 0 carries a
            // chosen discount id, and 1 asks to open gift selection for a row.
            switch (pos) {
                case 10000://刷新赠品选择
                    setUpdataOrSelecttGiftCallBack(pos, arrId, true, groupPosition, childPosition);
                    initNetIsVisibleToUser();
                    break;
                case 0://刷新优惠选择
                    setUpdataOrSelecttGiftCallBack(pos, arrId, true, groupPosition, childPosition);

                    initNetIsVisibleToUser();
                    break;
                case 1://点击赠品选择赠品时的逻辑
                    setSelectGift(groupPosition, childPosition);
                    break;
            }

        } catch (Exception e) {
            LG.e("SCarFragmenCT=========onUpdataDate");
            e.printStackTrace();
        }
    }


    /**
     * Builds a gift request for the row's activity and stores it under the activity key. It then
     * rebuilds requestCar.activityGift from the whole map. Rows without an activity change
     * nothing. The discount starts from the activity's defaultPreferId. Code 0 with ids {5} sets
     * preferId to 5, and code 10000 with ids {11, 12} sets giftGoodsIds to both. A null or empty
     * set, as checkbox clicks pass, keeps the default discount and no gifts.
     */
    private void setUpdataOrSelecttGiftCallBack(int pos, HashSet<Integer> arrId, boolean isPrefer, int groupPosition, int childPosition) {
        DealCarGoodsBean goodsBean = exListAdaptCar.getData().get(groupPosition);
        DealCarGoodsActivityBean itemsBean = goodsBean.items.get(childPosition);
        if (itemsBean.activity != null) {//活动对象不为空
            String key = itemsBean.activity.key;
            if (requestCar.activityGift == null) {
                requestCar.activityGift = new ArrayList<>();
            } else {
                // The list is emptied and refilled from the map, so it ends with exactly one entry
                // per activity key.
                requestCar.activityGift.clear();
            }
            RequestActivityGift requestActivityGift = new RequestActivityGift();
            requestActivityGift.key = key;
            requestActivityGift.supplierId = goodsBean.supplier.supplierId;
            requestActivityGift.activityId = itemsBean.activity.activityId;
            requestActivityGift.preferId = itemsBean.activity.defaultPreferId;

            if (arrId != null && arrId.size() > 0) {
                if (pos == 0) {//取其集合第一个值作为优惠id
                    // With more than one id, which one the HashSet iterator returns first is not
                    // defined.
                    requestActivityGift.preferId = arrId.iterator().next();
                } else if (pos == 10000) {//将全部赠品id发送
                    requestActivityGift.giftGoodsIds = arrId.toArray(new Integer[arrId.size()]);
                }
            }

            onUpdataDiaGiftHashMap.remove(key);
            // Replaces any earlier choice for the same activity.
            onUpdataDiaGiftHashMap.put(key, requestActivityGift);//进行数据存储
            for (Map.Entry<String, RequestActivityGift> entry : onUpdataDiaGiftHashMap.entrySet()) {
                RequestActivityGift gift = entry.getValue();
                requestCar.activityGift.add(gift);
            }
        }
    }

    // 选择赠品
    private void setSelectGift(int groupPosition, int childPosition) {
        DealCarGoodsBean goodsBean = exListAdaptCar.getData().get(groupPosition);
        DealCarGoodsActivityBean itemsBean = goodsBean.items.get(childPosition);
        if (itemsBean.activity != null) {// 有活动时才可选择赠品
            String key = itemsBean.activity.key;
            RequestCarGift requestCarGift = new RequestCarGift();

            requestCarGift.activityId = itemsBean.activity.activityId;

            // 根据key取之前存储的赠品选择
            RequestActivityGift requestActivityGift = onUpdataDiaGiftHashMap.get(key);
            if (requestActivityGift != null) {
                requestCarGift.preferId = requestActivityGift.preferId;
                requestCarGift.selecteds = requestActivityGift.giftGoodsIds;// 已选赠品
            } else {
                requestCarGift.preferId = 0;
            }

            int shopCartactivityButton = 0;
            requestCarGift.goodsAttrSelectedBoList = new ArrayList<>();
            // Collects rows from the tapped one onward and stops at the first null row or row
            // without an activity. Only the attributes marked selected are added, and they carry
            // no supplier id.
            for (int i = childPosition; i < goodsBean.items.size(); i++) {
                DealCarGoodsActivityBean childAtBean = goodsBean.items.get(i);
                if (childAtBean == null)
                    break;
                if (childAtBean.activity == null)
                    break;

                if (i == childPosition)
                    shopCartactivityButton = childAtBean.activity.shopCartactivityButton;
                CarGoodsBean carGoodsBean = childAtBean.goods;
                int goodsId = carGoodsBean.goodsId;

                for (CarGoodsBean.GoodsAttributesBeanX attributesBeanX : carGoodsBean.goodsAttributes) {
                    if (attributesBeanX.selected == 1) {
                        int id = attributesBeanX.id;
                        int goodsAttrId = attributesBeanX.goodsAttrId;
                        long quantity = attributesBeanX.quantity;
                        int supplierId = goodsBean.supplier.supplierId;
                        requestCarGift.goodsAttrSelectedBoList.add(new RequestGoodsAttrSelected(goodsId, id, goodsAttrId, quantity, null));
                    }
                }
            }
            // Button type 2 skips the gift request and opens the activity's add-on listing
            // instead.
            if (shopCartactivityButton == 2) {
                onGoToTheList(itemsBean.activity.joinType, itemsBean.activity.joinId);
                return;
            }

            isDismissOrIsShow(true);
            ajson.shoppingCartv2businessactivtygiftlist(shopCartactivityButton, groupPosition, childPosition, requestCarGift);
        }
    }


    // 去凑单
    @Override
    public void onGoToTheList(int targetType, int targetId) {
        // -7 opens a supplier page, with target type "7" and the given id used as both supplier id
        // and target id. Any other type is passed through. Type 7 is marked as a supplier with
        // targetTypeToCarASupper 7, and every other type gets 14.
        if (targetType == -7) {
            IndexTopicItems btn = new IndexTopicItems();
            btn.targetType = "7";
            btn.supplierId = "" + targetId;
            btn.targetId = "" + targetId;
            btn.messageData = "supplier";

            // Clears the saved routing key before navigating.
            SPUtils.putString(Keys.routingkey, null);

            // The listener is invoked directly with a null view to start navigation. Started for
            // result, the return reaches onActivityResult.
            HeadLisenter headLisenter = new HeadLisenter(this, btn).isStartActivityForResult(true);
            headLisenter.onClick(null);
        } else {
            IndexTopicItems btn = new IndexTopicItems();
            btn.targetType = "" + targetType;
            btn.targetId = "" + targetId;
            if (targetType == 7) {
                btn.targetTypeToCarASupper = 7;
                btn.messageData = "supplier";
            } else
                btn.targetTypeToCarASupper = 14;
            SPUtils.putString(Keys.routingkey, null);

            HeadLisenter headLisenter = new HeadLisenter(this, btn).isStartActivityForResult(true);
            headLisenter.onClick(null);
        }
    }

    // 显示优惠说明
    @Override
    public void onPreferentialDesc(String preferentialDesc) {
        // A null or empty description shows "暂无说明" instead.
        GeneralUtils.setOnlyDialog(getAppActivity(), "温馨提示", (StringUtils.isEmpty(preferentialDesc) ? "暂无说明" : preferentialDesc), "我知道了");
    }


    // 删除确认对话框
    @Override
    public void onDisDel(final int pos, final Integer[] arrId) {
        // Code 0 deletes selected goods, and an empty id array stops with a toast. A null array
        // passes the check. Other codes skip the check, and the dialog wording marks them as
        // removal of invalid goods.
        if (pos == 0) {
            if (arrId != null && arrId.length <= 0) {
                TSUtil.show("暂未选中删除商品!");
                return;
            }
        }

        final QuickDialog dialog = DialogUtil.build(getAppActivity())
                .setContentView(R.layout.dialog_two)
                .setText(R.id.dialog_title, "温馨提示")
                .setText(R.id.dialog_desc, pos == 0 ? "确定删除选中商品!" : "确定删除失效商品!")
                .show();
        dialog.setOnClickListener(R.id.dialog_cancel, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnClickListener(R.id.dialog_commit, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isDismissOrIsShow(true);
                // The delete code is sent as the request code together with the ids. The cart
                // response that follows goes through netRequestSuccessed like a refresh.
                ajson.shoppingCartv3(pos, isExpanded, new RequestDelBean(arrId, requestCar));
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onStartGoodsDes(int goodsId) {
        Intent goodsDes = new Intent(getAppActivity(), GoodDetailActivity.class);
        // The goods id is passed to the detail screen as a string.
        goodsDes.putExtra(GoodDetailActivity.GoodDetailAStrgoodsId, "" + goodsId);
        startActivityForResult(goodsDes, 200);

    }

    @Override
    public void onCustomViewClick(int itemType, long increaseValue, int groupPosition, int childPosition, int attrPosition) {
        // The value is treated as the new quantity, not a change to add, and 0 is ignored. For
        // example, a stored quantity of 2 and a value of 3 set the quantity to 3, append the
        // attribute to the selection and resend the cart.
        if (increaseValue != 0) {
            try {
                DealCarGoodsBean goodsBean = exListAdaptCar.getData().get(groupPosition);
                DealCarGoodsActivityBean itemsBean = goodsBean.items.get(childPosition);

                int goodsId = itemsBean.goods.goodsId;

                CarGoodsBean.GoodsAttributesBeanX attrBean = itemsBean.goods.goodsAttributes.get(attrPosition);
                // An unchanged quantity sends no request.
                if (attrBean.quantity != increaseValue) {
                    attrBean.quantity = increaseValue;

                    setRequestMap(true, attrBean, goodsBean.supplier, itemsBean.goods);

                    initNetIsVisibleToUser();
                }
            } catch (Exception e) {
                LG.e("SCarFragmenCT=========onCustomViewClick");
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onCheckBoxClick(View cb, boolean isChecked, int itemType, String checkboxType, int groupPosition, int childPosition, int attrPosition) {
        try {
            DealCarGoodsBean goodsBean = exListAdaptCar.getData().get(groupPosition);
            // itemType 0 is a supplier header, 1 is a goods row and 2 is a single attribute of a
            // multi-spec goods row.
            switch (itemType) {
                case 0:// 供应商
                    goodsBean.supplier.selected = isChecked ? 1 : 0;
                    List<DealCarGoodsActivityBean> items = goodsBean.items;
                    for (int i = 0; i < items.size(); i++) {
                        DealCarGoodsActivityBean itemsBean = items.get(i);
                        if (itemsBean.goods.whetherCanSelect) {
                            itemsBean.goods.selected = isChecked ? 1 : 0;
                            // Each affected activity row is re-registered with no ids, which
                            // resets it to the default discount and no gifts.
                            setUpdataOrSelecttGiftCallBack(10000, null, isChecked, groupPosition, i);
                            for (CarGoodsBean.GoodsAttributesBeanX attributesBeanX : itemsBean.goods.goodsAttributes) {
                                setRequestMap(isChecked, attributesBeanX, goodsBean.supplier, itemsBean.goods);
                            }
                        }
                    }
                    break;
                case 1:// 商品
                    DealCarGoodsActivityBean itemsBean = goodsBean.items.get(childPosition);
                    itemsBean.goods.selected = isChecked ? 1 : 0;
                    setUpdataOrSelecttGiftCallBack(10000, null, isChecked, groupPosition, childPosition);
                    for (CarGoodsBean.GoodsAttributesBeanX attributesBeanX : itemsBean.goods.goodsAttributes) {
                        setRequestMap(isChecked, attributesBeanX, goodsBean.supplier, itemsBean.goods);
                    }
                    break;

                case 2:// 多规格
                    DealCarGoodsActivityBean itemsBean1 = goodsBean.items.get(childPosition);
                    CarGoodsBean.GoodsAttributesBeanX attrBean = itemsBean1.goods.goodsAttributes.get(attrPosition);
                    setRequestMap(isChecked, attrBean, goodsBean.supplier, itemsBean1.goods);
                    setUpdataOrSelecttGiftCallBack(10000, null, isChecked, groupPosition, childPosition);
                    break;
            }

            // Every checkbox change resends the cart so the server can recompute selection and
            // totals.
            initNetIsVisibleToUser();
        } catch (Exception e) {
            LG.e("SCarFragmenCT=========onCheckBoxClick");
            e.printStackTrace();
        }
    }

    /**
     * 进行请求入参，准备逻辑单品数据存储
     */
    private void setRequestMap(boolean isChecked, CarGoodsBean.GoodsAttributesBeanX attrBean, CarSupplierBean supplier, CarGoodsBean goods) {
        // Checking appends an entry for the attribute without looking for an existing one.
        // Unchecking removes every entry with the same cart row id. For example, entries with ids
        // [4, 7, 4] and id 4 unchecked leave [7]. The j-- keeps the index on the element that
        // shifted into the removed slot.
        int id = attrBean.id;
        int goodsAttrId = attrBean.goodsAttrId;
        long quantity = attrBean.quantity;
        if (isChecked) {
            requestCar.goodsAttrSelected.add(new RequestGoodsAttrSelected(goods.goodsId, id, goodsAttrId, quantity, supplier.supplierId));
        } else {// 删除
            for (int j = 0; j < requestCar.goodsAttrSelected.size(); j++) {
                if (requestCar.goodsAttrSelected.get(j).id == (id)) {// 如果循环取到的id跟点击的一样说明已经添加过
                    requestCar.goodsAttrSelected.remove(j);
                    j--;
                }
            }
        }
    }

    @Override
    public void onStop() {
        // Saves requestCar each time the screen stops, so initDatas can restore it next time.
        super.onStop();
        LG.e("CTonStop===========");
        // 进行数据存储
        SPUtils.putObject(SCarFragmenCTrequestCar, requestCar);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every screen started from here uses code 200. The result code is not checked, so any
        // return reloads the cart.
        if (requestCode == 200) {
            initNetIsVisibleToUser();

        }
    }

}
