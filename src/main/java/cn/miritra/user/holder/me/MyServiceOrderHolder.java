/*
 * Shows a paged list of service orders inside a pull-to-refresh layout. putData supplies the
 * request and the first response, which seed two page cursors: preRes for the earliest page loaded
 * and nextRes for the latest. Pulling down loads the previous page and prepends it, and pulling up
 * loads the next page and appends it. Each load runs on a pool thread and posts its result to the
 * main handler, where the cursor, adapter and refresh indicator are updated. refreshUI builds the
 * adapter, and each row shows supplier, status label and goods; tapping a row opens that order's
 * detail screen.
 */
package cn.miritra.user.holder.me;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.base.BaseHolder;
import cn.miritra.user.bean.MyOrderListRequ;
import cn.miritra.user.bean.MyOrderListResponse;
import cn.miritra.user.manager.ThreadManager;
import cn.miritra.user.protocol.MyOrderListPro;
import cn.miritra.user.ui.yacts.me.MyServiceDetailActivity;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.BmUtils;
import cn.miritra.user.utils.HUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;

import java.util.List;

/**
 * The holder is its own refresh delegate, so one instance owns the list data, the adapter and the
 * page cursors that the callbacks read.
 */
public class MyServiceOrderHolder extends BaseHolder<List<MyOrderListResponse.Item>> implements BGARefreshLayout.BGARefreshLayoutDelegate {
    private List<MyOrderListResponse.Item> mDatas;
    QuickAdapter<MyOrderListResponse.Item> mAdapter;
    /**
     * Cursor for pull-down: its data.hasPrePage and data.prePage decide what loads next, and each
     * successful earlier page replaces it.
     */
    private MyOrderListResponse preRes;    //当前数据
    private MyOrderListResponse response;
    /**
     * Cursor for pull-up: each successful later page replaces it.
     */
    private MyOrderListResponse nextRes;
    /**
     * One request object is reused for every load, and only its page field is overwritten before
     * each call.
     */
    private MyOrderListRequ request;
    private BGAMeiTuanRefreshViewHolder mHolder;

    @Bind(R.id.id_list_view)
    public ListView lv;
    @Bind(R.id.id_refresh)
    public BGARefreshLayout mRefresh;

    public MyServiceOrderHolder(Context context) {
        super(context);
    }

    @Override
    protected View initView(Context context) {
        // Views are bound before initRefresh runs because initRefresh uses mRefresh.
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_order, null);
        ButterKnife.bind(this, view);
        initRefresh();
        return view;
    }

    @Override
    protected void refreshUI(List<MyOrderListResponse.Item> datas) {
        LG.print("size=" + datas.size());
        // Each call wraps the given list in a new adapter, so the list shows exactly datas again
        // and drops pages that were prepended or appended through the old adapter.
        mAdapter = new QuickAdapter<MyOrderListResponse.Item>(mContext, R.layout.item_my_order_item, datas) {
            @Override
            protected void convert(BaseAdapterHelper helper, MyOrderListResponse.Item item) {
                ImageView iv_brand = helper.getView(R.id.iv_brand);
                BmUtils.displayImage(iv_brand, item.supplier.avatar, R.drawable.trans);
                TextView tv_state = helper.getView(R.id.tv_state);
                handleState(tv_state, item.status);
                helper.setText(R.id.tv_brand, item.supplier.nickName);

                // The listener is set again on every bind, so a reused row opens the order it
                // currently shows.
                helper.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, MyServiceDetailActivity.class);
                        // The detail screen receives the order id under the key "orderId".
                        intent.putExtra("orderId",item.orderId);
                        mContext.startActivity(intent);
                    }
                });

                //添加详细内容
                addGoods(helper, item);
            }
        };
        lv.setAdapter(mAdapter);
    }
    private void addGoods(BaseAdapterHelper helper, MyOrderListResponse.Item item) {
        LinearLayout ll_goods = helper.getView(R.id.ll_goods);
        // Goods views left from an earlier bind of this row are cleared first; without this a
        // reused row would pile up goods from several orders.
        ll_goods.removeAllViews();
        List<MyOrderListResponse.OrderGood> goods = item.orderGoods;
        // One detail view is inflated per good, so an order with three goods adds three child
        // views, and an order with no goods leaves the container empty.
        for (int i = 0; i < goods.size(); i++) {
            MyOrderListResponse.OrderGood bean = goods.get(i);
            View view = View.inflate(mContext, R.layout.item_my_order_good_detail, null);
            ImageView iv = (ImageView) view.findViewById(R.id.iv_icon);
            // 图片
            BmUtils.displayImage(iv, bean.goodsImg, R.drawable.trans);
            // 名字
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            // 类型
            TextView tv_type = (TextView) view.findViewById(R.id.tv_type);
            // 价格
            TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
            // 数量
            TextView tv_num = (TextView) view.findViewById(R.id.tv_num);

            tv_name.setText(bean.goodsName);
            tv_type.setText(bean.goodsName);
            // The price is turned into a Double, formatted and prefixed with the yuan sign.
            tv_price.setText("¥" + StringUtils.format(Double.valueOf(bean.retailPrice)));
            tv_num.setText("x" + bean.goodsNum);
            ll_goods.addView(view);
        }
    }

    /**
     * Maps a status code to its label. Codes 31, 32, 40 and any unknown code set empty text, which
     * also clears a label left on a reused row.
     */
    private void handleState(TextView tv, String status) {
        String type = "";
        switch (status) {
            case "30":
                /*退货*/
                type = "退货";
                break;
            case "31":
                break;
            case "32":
                break;
            case "40":
                break;
            case "50":
                /*已取消*/
                type = "已取消";
                break;
            case "60":/*待支付*/
                type = "待支付";
                break;
            case "70":/*待发货*/
                type = "待发货";
                break;
            case "80":/*待收货*/
                type = "待收货";
                break;
            case "90":/*待评论*/
                type = "待评论";
                break;
            case "100":/*已完成*/
                type = "已完成";
                break;
            default:
                break;
        }
        tv.setText(type);
    }

    private void initRefresh() {
        /*初始化下拉刷新*/
        mHolder = new BGAMeiTuanRefreshViewHolder(AppUtils.getContext(), true);
        mHolder.setPullDownImageResource(R.mipmap.anim01);
        // The same animation, looked up by name at runtime, serves both the release-to-refresh
        // state and the refreshing state.
        mHolder.setChangeToReleaseRefreshAnimResId(AppUtils.getIdentifier("car_loding", "anim"));
        mHolder.setRefreshingAnimResId(AppUtils.getIdentifier("car_loding", "anim"));
        mRefresh.setRefreshViewHolder(mHolder);
        // Registering this holder makes pull-down and pull-up gestures call the two delegate
        // methods below.
        mRefresh.setDelegate(this);
    }

    /**
     * 开始刷新
     *
     * @param refreshLayout
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // The network call runs on a pool thread, and every adapter or indicator change below is
        // posted back through the main handler.
        ThreadManager.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                //在这里加载当前数据
                if (preRes.data.hasPrePage) {
                    //上一页数据
                    try {
                        // The page number comes from the earliest page loaded so far, not from the
                        // latest one.
                        request.page = preRes.data.prePage;
                        MyOrderListPro myOrderListPro = new MyOrderListPro(request);
                        final MyOrderListResponse response = myOrderListPro.loadData();
                        // On a failed response the indicator is still ended, so the layout does
                        // not stay in the refreshing state.
                        if (HUtils.isSucceed(response)) {
                            AppUtils.getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    // Moving preRes back one page makes the next pull-down ask for
                                    // the page before this one.
                                    preRes = response;
                                    //insert into list
                                    for (int i = response.data.items.size() - 1; i >= 0; i--) {
                                        mAdapter.add(0,response.data.items.get(i));
                                    }
                                    //close refresh
                                    mRefresh.endRefreshing();
                                }
                            });
                        } else {
                            AppUtils.getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    mRefresh.endRefreshing();
                                }
                            });
                        }
                    } catch (Exception e) {
                        // A thrown load error is handled like a failed response: it is logged and
                        // the indicator is closed.
                        e.printStackTrace();
                        AppUtils.getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                mRefresh.endRefreshing();
                            }
                        });
                    }
                }else {
                    //这里模拟数据加载时间
                    SystemClock.sleep(2000);
                    AppUtils.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            mRefresh.endRefreshing();
                        }
                    });
                }
          }

        });

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        ThreadManager.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                //在这里加载下一页数据
                //1.判断是否有下一页
                if (!nextRes.data.hasNextPage) {
                    AppUtils.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            TSUtil.show("没有更多数据了");
                            mRefresh.endLoadingMore();
                        }
                    });
                    return;
                }
                try {
                    // The page number comes from the latest page loaded.
                    request.page = nextRes.data.nextPage;
                    MyOrderListPro myOrderListPro = new MyOrderListPro(request);
                    final MyOrderListResponse response = myOrderListPro.loadData();
                    if (HUtils.isSucceed(response)) {
                        AppUtils.getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                // Storing the new response moves the cursor forward, so this
                                // page's hasNextPage decides the following pull-up.
                                nextRes = response;
                                //insert into list
                                mAdapter.addAll(response.data.items);
                                //close refresh
                                mRefresh.endLoadingMore();
                            }
                        });
                    } else {
                        AppUtils.getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                mRefresh.endLoadingMore();
                            }
                        });
                    }
                } catch (Exception e) {
                    TSUtil.show();
                    e.printStackTrace();
                    AppUtils.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            mRefresh.endLoadingMore();
                        }
                    });
                }

            }

        });
        //如果返回false,则不会显示上拉加载更多即没有数据
        return true;
    }

    /**
     * Both refresh callbacks read the request and cursors set here. The same response seeds both
     * cursors, so the first pull-down asks for its prePage and the first pull-up asks for its
     * nextPage.
     */
    public void putData(MyOrderListRequ request, MyOrderListResponse response) {
        this.request = request;
        this.preRes = response;
        this.nextRes = response;
    }
}
