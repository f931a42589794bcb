/*
 * Shows a list of orders whose goods have after-sale states, with keyword search and paging.
 * doOnLoadData fetches the first page into response and datas, and initSucceedView inflates the
 * layout, binds the views, builds the adapter over datas and hooks up search and pull-to-refresh.
 * Each row lists its goods, and each goods entry has one button whose label and click target
 * follow its return, repair and exchange statuses. The shared requ and response carry paging,
 * because load-more and search both reuse requ and replace response. A "refresh" string on
 * EventBus reloads the page.
 */
package cn.miritra.user.ui.yacts.aftersale;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.bean.MyOrderListRequ;
import cn.miritra.user.bean.MyOrderListResponse;
import cn.miritra.user.manager.ThreadManager;
import cn.miritra.user.okhttp.BeanCallback;
import cn.miritra.user.okhttp.OkUtils;
import cn.miritra.user.protocol.MyOrderListPro;
import cn.miritra.user.ui.activity.TilteActivity;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.BmUtils;
import cn.miritra.user.utils.HUtils;
import cn.miritra.user.utils.JsonCyUtils;
import cn.miritra.user.utils.KeyBoardUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.ClearEditText;
import cn.miritra.user.view.loading.PagerState;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 售后服务列表
 */
public class AfterSaleListActivity extends TilteActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Shown by search while its request is running, and hidden again in onAfter.
     */
    @Bind(R.id.rl_load)
    public ScrollView rl_load;

    /**
     * Made visible when a successful search returns no items, and hidden when it returns some.
     */
    @Bind(R.id.rl_empty)
    public ScrollView rl_empty;


    @Bind(R.id.id_list_view)
    public ListView lv;
    @Bind(R.id.id_tv_main_header_search)
    public ClearEditText etSearch;

    /**
     * Items of the first page, given to the adapter as its list; set only when the first load
     * succeeds with at least one item.
     */
    private List<MyOrderListResponse.Item> datas;
    private QuickAdapter<MyOrderListResponse.Item> mAdapter;

    /**
     * Newest page from the first load, a load-more or a search. It supplies hasNextPage and
     * nextPage for the next load-more. A successful search result replaces it.
     */
    private MyOrderListResponse response;
    private MyOrderListPro pro;

    @Bind(R.id.id_refresh)
    public BGARefreshLayout mRefresh;
    private BGAMeiTuanRefreshViewHolder mHolder;

    /**
     * One request object shared by the first load, load-more and search: search writes keyword and
     * resets page, and load-more moves page forward, so both values stay in place until
     * doOnLoadData builds a new request.
     */
    private MyOrderListRequ requ;

    /**
     * Builds a fresh request with filterType 40 and loads the first page. A failed response
     * returns whatever state HUtils.isOk picks, a null or empty item list gives EMPTY, and any
     * exception, such as a missing data object, gives ERROR.
     */
    @Override
    public PagerState doOnLoadData() {
        try {
            requ = new MyOrderListRequ();
            requ.filterType = 40;

            pro = new MyOrderListPro(requ);
            response = pro.loadData();

            if (!HUtils.isSucceed(response)) {
                return HUtils.isOk(response);
            }

            if (response.data.items == null || response.data.items.size() == 0) {
                return PagerState.EMPTY;
            }
            datas = response.data.items;

        }catch (Exception e){
            e.printStackTrace();
            return PagerState.ERROR;
        }
        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {
        View view = mInflater.inflate(R.layout.activity_after_sale_list, null);
        // Binding against the inflated view has to come before handleData and initRefresh, which
        // use lv, etSearch and mRefresh.
        ButterKnife.bind(this, view);
        handleData();

        initRefresh();
        return view;
    }

    @Override
    protected String setActTitle() {
        return "售后服务";
    }

    /**
     * Each row is drawn through setItemDatas, and the keyboard's search key starts search; the
     * editor action is reported as handled only for IME_ACTION_SEARCH.
     */
    private void handleData() {
        mAdapter = new QuickAdapter<MyOrderListResponse.Item>(this, R.layout.item_refund, datas) {
            @Override
            protected void convert(BaseAdapterHelper helper, MyOrderListResponse.Item item) {
                setItemDatas(helper, item);
            }
        };
        lv.setAdapter(mAdapter);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    flag = true;
                }
                return flag;
            }
        });
    }

    /**
     * The same "car_loding" anim resource, looked up by name, is used for release-to-refresh and
     * for refreshing. Setting this activity as delegate sends pull-down and load-more to the two
     * callbacks below.
     */
    private void initRefresh() {

        // 设置BGA
        mHolder = new BGAMeiTuanRefreshViewHolder(AppUtils.getContext(), true);
        mHolder.setPullDownImageResource(R.mipmap.anim01);
        mHolder.setChangeToReleaseRefreshAnimResId(AppUtils.getIdentifier("car_loding", "anim"));
        mHolder.setRefreshingAnimResId(AppUtils.getIdentifier("car_loding", "anim"));
        mRefresh.setRefreshViewHolder(mHolder);

        mRefresh.setDelegate(this);
    }


    /**
     * Fills one order row with its number and formatted creation time, then adds one inflated
     * goods view for each orderGoods entry, with image, name, count and an action button.
     */
    protected void setItemDatas(BaseAdapterHelper helper, final MyOrderListResponse.Item item) {
        helper.setText(R.id.tv_orderNum, item.orderNumber);
        helper.setText(R.id.tv_orderTime, StringUtils.getTime(item.createTime));

        LinearLayout mLLContent = helper.getView(R.id.ll_goods_content);
        // Removes goods views added by an earlier bind of this row view, so goods from a previous
        // order do not stay under this one.
        mLLContent.removeAllViews();

        List<MyOrderListResponse.OrderGood> goods = item.orderGoods;
        for (int i = 0; i < goods.size(); i++) {
            final MyOrderListResponse.OrderGood orderGood = goods.get(i);
            View view = AppUtils.inflate(R.layout.item_gods_order);
            ImageView iv = (ImageView) view.findViewById(R.id.id_iv_icon);
            BmUtils.displayImage(iv, orderGood.goodsImg, R.drawable.trans);
            TextView tv_name = (TextView) view.findViewById(R.id.id_tv_title);
            TextView tv_num = (TextView) view.findViewById(R.id.id_tv_attr);


            tv_name.setText(orderGood.goodsName);
            tv_num.setText(orderGood.goodsNum);
            Button btn_order = (Button) view.findViewById(R.id.id_btn_evaluate);

            LG.i("id="+orderGood.orderGoodsId+",repair="+orderGood.repairStatus
                    +",return="+ orderGood.returnStatus+",exchange="+orderGood.exchangeStatus);
            // Branches are tested top down and the first match wins: all three statuses at 0, then
            // any status at 10, then the 40, 30 and 60 cases, then 100. For example, returnStatus
            // 40 with exchangeStatus 10 shows 换货审核中, because the status-10 checks come first. A
            // combination that matches no branch keeps the button text from the layout.
            if (orderGood.returnStatus==0&&orderGood.repairStatus==0&&orderGood.exchangeStatus==0){
                btn_order.setText("申请售后");
            }else if (orderGood.returnStatus == 10) {
                btn_order.setText("退货审核中");
                btn_order.setBackgroundColor(getResources().getColor(R.color.c_aa));
            }else if (orderGood.repairStatus == 10) {
                btn_order.setText("维修审核中");
                btn_order.setBackgroundColor(getResources().getColor(R.color.c_aa));
            }else if (orderGood.exchangeStatus == 10) {
                btn_order.setText("换货审核中");
                btn_order.setBackgroundColor(getResources().getColor(R.color.c_aa));
            }else if (orderGood.returnStatus == 40) {
                btn_order.setText("填写退货信息");
            }else if (orderGood.returnStatus == 30) {
                btn_order.setText("已拒绝退货");
                btn_order.setBackgroundColor(getResources().getColor(R.color.c_aa));
            }else if(orderGood.repairStatus==30){
                btn_order.setText("已拒绝维修");
                btn_order.setBackgroundColor(getResources().getColor(R.color.c_aa));
            }else if(orderGood.exchangeStatus==30){
                btn_order.setText("已拒绝换货");
                btn_order.setBackgroundColor(getResources().getColor(R.color.c_aa));
            }else if(orderGood.exchangeStatus==40){
                btn_order.setText("填写换货信息");
            }else if (orderGood.repairStatus == 40) {
                btn_order.setText("已同意维修");
            }else if (orderGood.returnStatus == 60) {
                btn_order.setText("退货中");
                btn_order.setBackgroundColor(getResources().getColor(R.color.c_aa));
            }else if (orderGood.exchangeStatus == 60) {
                btn_order.setText("换货中");
                btn_order.setBackgroundColor(getResources().getColor(R.color.c_aa));
            }else if (orderGood.repairStatus == 60) {
                btn_order.setText("维修中");
                btn_order.setBackgroundColor(getResources().getColor(R.color.c_aa));
            }else if (orderGood.returnStatus == 100||orderGood.repairStatus == 100||orderGood.exchangeStatus == 100) {
                btn_order.setText("已完成");
            }
            btn_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LG.i("id==" + orderGood.orderGoodsId);

                    // The click is tested apart from the label. All statuses at 0 opens
                    // AfterSaleActivity with the goods entry, returnStatus 40 opens AfterSaleTwo
                    // as a return, and exchangeStatus or repairStatus 40 opens it with isReturn
                    // false. Any other state does nothing, so repairStatus 40, labelled 已同意维修,
                    // still opens AfterSaleTwo.
                    if (orderGood.returnStatus==0&&orderGood.repairStatus==0&&orderGood.exchangeStatus==0) {
                        //申请售后
                        startActivity(new Intent(mContext, AfterSaleActivity.class)
                        .putExtra("order",orderGood));
                    } else if (orderGood.returnStatus == 40) {
                        //填写退货信息
                        startActivity(new Intent(mContext, AfterSaleTwo.class)
                                .putExtra("isReturn", true)
                                .putExtra("id", orderGood.orderGoodsId));
                    } else if (orderGood.exchangeStatus == 40 || orderGood.repairStatus == 40) {
                        //填写换货/维修信息
                        startActivity(new Intent(mContext, AfterSaleTwo.class)
                                .putExtra("isReturn", false)
                                .putExtra("id", orderGood.orderGoodsId));
                    }
                }
            });

            mLLContent.addView(view);
        }

    }

    /**
     * Pull-down requests no data: a pool thread waits 2000 ms and then ends the refreshing state
     * on the main thread.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

        ThreadManager.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(2000);
                AppUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        mRefresh.endRefreshing();
                    }
                });
            }
        });
    }

    /**
     * When the latest page reports no next page, returning false tells the layout that no
     * load-more is running. Otherwise the next page is fetched on a pool thread, and true is
     * returned at once.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

        if (!response.data.hasNextPage) {
            return false;
        }

        ThreadManager.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Replacing response with a successful page moves paging forward: the next call
                    // checks the new page's hasNextPage.
                    requ.page = response.data.nextPage;
                    // requ still holds any keyword set by search, so a load-more after a search
                    // pages through the search results.
                    pro = new MyOrderListPro(requ);
                    final MyOrderListResponse page = pro.loadData();
                    AppUtils.runInMainThread(new Runnable() {
                        @Override
                        public void run() {
                            // The two tests are separate: paging follows HUtils.isSucceed, while
                            // rows are appended only when bcode is 1 and the page has items.
                            if (HUtils.isSucceed(page)) {
                                response = page;
                            }

                            if (page.head.bcode == 1 && page.data.items != null && page.data.items.size() > 0) {

                                mAdapter.addAll(page.data.items);
                            }
                            // endLoadingMore runs on both the result path and the exception path,
                            // so the footer leaves its loading state either way.
                            mRefresh.endLoadingMore();
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.runInMainThread(new Runnable() {
                        @Override
                        public void run() {
                            mRefresh.endLoadingMore();
                        }
                    });
                }
            }
        });
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so String events reach onEventMainThread
        // only while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus接收刷新事件
     *
     * @param msgEvent 事件内容
     */
    public void onEventMainThread(String msgEvent) {
        // Every String posted on EventBus arrives here, but only "refresh" removes the current
        // page view and loads again. When doOnLoadData runs again it builds a new request, which
        // has no search keyword.
        if ("refresh".equals(msgEvent)) {
            removeSucceed();
            loadData();
        }
    }

    /**
     * A blank keyword only shows a toast and puts focus back in the box. Otherwise the keyword
     * goes into the shared requ, page is reset, and the request is posted while rl_load is
     * showing.
     */
    private void search() {
        String url = "http://api.shop.example/capi/order/list.json";
        KeyBoardUtils.closeKeybord(etSearch, AfterSaleListActivity.this);
        String keyword = etSearch.getText().toString().trim();
        if (StringUtils.isEmpty(keyword)) {
            TSUtil.show("搜索关键字不能为空");
            etSearch.requestFocus();
        } else {
            requ.keyword = keyword;
            // Taking page from a new MyOrderListRequ resets paging to that class's starting value,
            // instead of continuing from an earlier load-more.
            requ.page = new MyOrderListRequ().page;
            rl_load.setVisibility(View.VISIBLE);
            OkUtils.post(url, JsonCyUtils.getMyOrder(requ), new BeanCallback<MyOrderListResponse>() {
                @Override
                public void onResponse(MyOrderListResponse response) {
                    // When bcode is not 1, only the server message is shown, and the list and
                    // response stay as they were. On success, response is replaced, so load-more
                    // continues from the search result's paging.
                    if (response.head.bcode != 1) {
                        TSUtil.show(response.head.bmessage);
                    } else {
                        AfterSaleListActivity.this.response = response;
                        if (response.data.items == null || response.data.items.size() == 0) {
                            mAdapter.clear();
                            rl_empty.setVisibility(View.VISIBLE);
                        } else {
                            mAdapter.clear();
                            rl_empty.setVisibility(View.GONE);
                            mAdapter.addAll(response.data.items);
                        }
                    }
                }

                @Override
                public void onAfter() {
                    // rl_load is hidden here whatever the outcome of the request.
                    super.onAfter();
                    rl_load.setVisibility(View.GONE);
                }
            });
        }
    }
}
