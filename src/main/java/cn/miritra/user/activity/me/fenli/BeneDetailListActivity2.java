/*
 * Shows one bill's details as a paged list: key/value summary rows first, then goods rows, with an
 * optional total-and-status header. setActTitle copies the intent extras into fields, and fromNet
 * sends those fields, plus the current page, in the billGoodsDetail request. afterSucceedView
 * builds the list and adapter, then calls initNet, which calls autoRefresh on the list. fromNet is
 * reached through the list's refresh and load-more callbacks. netRequestSuccessed turns each
 * response into adapter rows and stores the next page, which the following load-more request uses.
 */
package cn.miritra.user.activity.me.fenli;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.MultiItemTypeSupport;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.bean.BillGoodsDetail;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.loading.LoadingAndRetryManager;
import cn.miritra.user.view.loading.OnLoadingAndRetryListener;
import cn.miritra.user.view.loading.PagerState;

import com.view.xlistview.XListViewNew;
import com.view.xrecycleview.BaseBean;

import java.util.List;

public class BeneDetailListActivity2 extends TitleActivity {

    public XListViewNew mListView;
    public QuickAdapter<BaseBean> mAdapter;
    public LoadingAndRetryManager mManager;
    public View headView;
    public TextView mTvTotal, mBalance_total_stu;
    /**
     * Page cursor: "1" means the first page. onRefresh resets it, and each successful response
     * replaces it with the server's nextPage.
     */
    public String nextPage = "1";
    public boolean hasNextPage = true;
    /**
     * Intent extra keys; when the marke extra is 1, a header showing the total amount and a status
     * line is added above the rows.
     */
    public static final String BeneDetailListActivity2Marke = "BeneDetailListActivity2Marke";
    public int marke = 0;
    public static final String BeneDetailListActivity2mCorDatax = "BeneDetailListActivity2mCorDatax";
    public static final String BeneDetailListActivity2mCorMaxDatex = "BeneDetailListActivity2mCorMaxDatex";
    public String mCorDatax, mCorMaxDatex;

    public static final String BeneDetailListActivity2Type = "BeneDetailListActivity2Type";
    public int type = 0;
    public static final String BeneDetailListActivity2ID = "BeneDetailListActivity2ID";
    public int id = 0;
    public static final String BeneDetailListActivity2month = "BeneDetailListActivity2month";
    public String month;

    /**
     * Makes sure the header is added only once; without this flag, every later response would add
     * another copy through addHeaderView.
     */
    public boolean isFirstHeaderView = true;

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        return View.inflate(this, R.layout.main_toptab1_listview, null);
    }

    @Override
    public View getMyEmptyView() {
        View emptyView = View.inflate(mContext, R.layout.act_order_empty, null);
        TextView tvContent = (TextView) emptyView.findViewById(R.id.id_tv_content);
        tvContent.setText("您还没有相关订单哦");
        return emptyView;
    }

    @Override

    public String setActTitle() {
        // Missing int extras fall back to 0 and missing string extras to null, and these values
        // are sent as they are in the request.
        id = getIntent().getIntExtra(BeneDetailListActivity2ID, 0);
        type = getIntent().getIntExtra(BeneDetailListActivity2Type, 0);
        marke = getIntent().getIntExtra(BeneDetailListActivity2Marke, 0);
        month = getIntent().getStringExtra(BeneDetailListActivity2month);
        mCorDatax = getIntent().getStringExtra(BeneDetailListActivity2mCorDatax);
        mCorMaxDatex = getIntent().getStringExtra(BeneDetailListActivity2mCorMaxDatex);
        return "账单详情";
    }

    @Override
    public void afterSucceedView() {
        initViews();
        initNet();
    }

    public void initViews() {
        findViewById(R.id.tab_layout).setVisibility(View.GONE);
        mListView = (XListViewNew) findViewById(R.id.id_listview);
        mListView.setDividerHeight(0);
        // For any other marke, headView, mTvTotal and mBalance_total_stu stay null; their updates
        // in netRequestSuccessed run inside a try block that catches exceptions.
        if (marke == 1) {
            headView = LayoutInflater.from(this).inflate(R.layout.c_fenlidetailac, null);
            mTvTotal = (TextView) headView.findViewById(R.id.id_tv_balance_total);
            mBalance_total_stu = (TextView) headView.findViewById(R.id.id_tv_balance_total_stu);
            View view_lien = headView.findViewById(R.id.view_lien);
            view_lien.setVisibility(View.VISIBLE);
        }

        // Chooses the row layout from the type that netRequestSuccessed stamps on each row: 1 for
        // summary rows, 2 for goods rows.
        MultiItemTypeSupport multiItemTypeSupport = new MultiItemTypeSupport<BaseBean>() {

            @Override
            public int getLayoutId(int position, BaseBean t) {
                if (t.type == 1) {
                    return R.layout.item_cfenlidatail;
                }
                return R.layout.item_bene_c1;
            }

            @Override
            public int getViewTypeCount() {
                return 2;
            }

            @Override
            public int getItemViewType(int postion, BaseBean t) {
                return t.type;
            }
        };
        mAdapter = new QuickAdapter<BaseBean>(this, null, multiItemTypeSupport) {

            @Override
            public void convert(BaseAdapterHelper helper, BaseBean item) {
                // The cast holds because netRequestSuccessed adds only BillGoodsDetailItems
                // objects to the adapter.
                BillGoodsDetail.BillGoodsDetailItems billGoodsDetailItems = (BillGoodsDetail.BillGoodsDetailItems) item;
                if (billGoodsDetailItems.type == 1) {
                    // The des markers come from netRequestSuccessed. The two divider lines are
                    // shown only on the row marked "DESLast", so they separate the summary block
                    // from the goods rows.
                    if (billGoodsDetailItems.des == "First") {
                        helper.setInVisible(R.id.item_view_lien,false);
                        helper.setVisible(R.id.item_view_lien_10, false);
                    } else if (billGoodsDetailItems.des == "DESLast") {
                        helper.setVisible(R.id.item_view_lien, true);
                        helper.setVisible(R.id.item_view_lien_10, true);
                    } else {
                        helper.setVisible(R.id.item_view_lien, false);
                        helper.setVisible(R.id.item_view_lien_10, false);
                    }
                    helper.setText(R.id.item_tv_title, billGoodsDetailItems.name + "");
                    helper.setText(R.id.item_tv_content, billGoodsDetailItems.status + "");

                } else if (billGoodsDetailItems.type == 2) {
                    setTwoType(helper, billGoodsDetailItems);
                }
            }

            private void setTwoType(BaseAdapterHelper helper, final BillGoodsDetail.BillGoodsDetailItems item) {
                helper.setImageUrl(R.id.id_iv_icon, item.image, R.color.bg);
                helper.setText(R.id.id_tv_title, item.name + "");

                List<BillGoodsDetail.BillGoodsDetailSpecss> list = item.specs;
                // Example: specs [(k1,v1),(k2,v2)] produce "v2:k2;v1:k1;", so the last spec is
                // shown first.
                if (list != null && list.size() > 0) {
                    String str = "";
                    // 每个规格拼在已有文本之前
                    for (int i = 0; i < list.size(); i++) {
                        str = list.get(i).value + ":" + list.get(i).key + ";" + str;
                    }
                    helper.setText(R.id.id_tv_arrt, str + "");
                }
                helper.setText(R.id.id_tv_num, "X" + item.number);
                TextView textView = (TextView) helper.getView(R.id.id_tv_type);
                GradientDrawable myGrad = new GradientDrawable();
                // payType 1, 2 and 3 each get their own colour and label; any other value uses the
                // fourth colour and label. Fill and stroke use the same colour.
                myGrad.setColor(Color.parseColor(item.payType == 1 ? "#3FB3F5" : item.payType == 2 ? "#26CB9E" : item.payType == 3 ? "#AF84F9" : "#FAB884"));
                myGrad.setCornerRadius(26);
                myGrad.setStroke(1, Color.parseColor(item.payType == 1 ? "#3FB3F5" : item.payType == 2 ? "#26CB9E" : item.payType == 3 ? "#AF84F9" : "#FAB884"));
                textView.setBackgroundDrawable(myGrad);
                textView.setText(item.payType == 1 ? "支付宝支付" : item.payType == 2 ? "微信支付" : item.payType == 3 ? "银行转账" : "白条支付");
                // A null or empty price is shown as "¥0.00".
                helper.setText(R.id.id_tv_qian, "¥" + (TextUtils.isEmpty(item.price) ? "0.00" : item.price));
                // The id_iv_tui icon is hidden only for status "0", "20" or "30"; any other
                // status, null included, shows it.
                helper.setVisible(R.id.id_iv_tui, !("0".equals(item.status) || "20".equals(item.status) || "30".equals(item.status)));
                helper.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the detail screen for this goods row, passing type 1 and the row's
                        // id under the extra keys that screen reads.
                        Intent intent = new Intent(BeneDetailListActivity2.this, CFenliDetailActivity.class);
                        intent.putExtra("C_FenliDetailActivitytype", 1);
                        intent.putExtra("C_FenliDetailActivityID", item.id);
                        BeneDetailListActivity2.this.startActivity(intent);
                    }
                });
            }
        };
        // Load-more stays off until a response reports hasNextPage.
        mListView.setPullLoadEnable(false);
        mListView.setAdapter(mAdapter);
        mListView.setXListViewListener(new XListViewNew.IXListViewListener() {
            @Override
            public void onRefresh() {
                // 刷新列表，从第一页重新获取
                nextPage = "1";
                fromNet();
            }

            @Override
            public void onLoadMore() {
                // No reset here, so the request uses the nextPage stored from the previous
                // response.
                fromNet();
            }
        });
        // 管理加载、重试和空页面
        mManager = LoadingAndRetryManager.generate(mListView, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
                retryView.findViewById(R.id.id_btn_retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 点重试，显示加载页面
                        mManager.showLoading();
                        // Clicking retry shows the loading page, then calls initNet to start the
                        // auto-refresh again.
                        initNet();
                    }
                });
            }

            @Override
            public void setEmptyEvent(View emptyView) {
                ImageView ivLoading = (ImageView) emptyView.findViewById(R.id.id_iv_loading);
                ivLoading.setImageResource(R.drawable.iconfont_shouchang);
                TextView tvContent = (TextView) emptyView.findViewById(R.id.id_tv_content);
                tvContent.setText("暂无详情列表");
            }
        });
        // The list starts visible, so the auto-refresh in initNet runs on the content view rather
        // than on a loading or empty page.
        mManager.showContent();
    }

    @Override
    public void initNet() {
        // 先显示loading
        mListView.autoRefresh(UIUtils.dip2px(50));
    }

    private void fromNet() {
        ajson.billGoodsDetail(nextPage, id, type, month, mCorDatax, mCorMaxDatex);
    }

    @Override
    public void netRequestFialed() {
        // 请求失败，显示重试页面
        mManager.showRetry();
        // Both indicators are stopped, because the failed request may have come from either a
        // refresh or a load-more.
        mListView.stopRefresh();
        mListView.stopLoadMore();
    }

    @Override
    public void netRequestSuccessed(String method, Object o) {
        // 请求成功，显示内容
        mManager.showContent();
        BillGoodsDetail billGoodsDetail = (BillGoodsDetail) o;
        try {
            if (marke == 1 && isFirstHeaderView) {
                isFirstHeaderView = false;
                // The header is added only after the first successful response.
                mListView.addHeaderView(headView);
            }
            mTvTotal.setText(billGoodsDetail.data.amount + "");
            mBalance_total_stu.setText(billGoodsDetail.data.title + "");


            // The icon depends on whether the title contains "成功"; a null title throws here and
            // lands in the catch block.
            UIUtils.setDrawableLeft(mBalance_total_stu, billGoodsDetail.data.title.contains("成功") ? R.drawable.ct_flxq_chenggong : R.drawable.ct_flxq_chenggong1);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // This check must come before nextPage is overwritten below. A first-page response
        // replaces the list, and later pages are appended.
        if ("1".equals(nextPage)) {
            mAdapter.clear();
        }
        nextPage = billGoodsDetail.data.nextPage;

        hasNextPage = billGoodsDetail.data.hasNextPage;

        List<BillGoodsDetail.BillGoodsDetailDescribes> describes = billGoodsDetail.data.describe;

        if (describes != null && describes.size() > 0) {

            for (int i = 0; i < describes.size(); i++) {
                BillGoodsDetail.BillGoodsDetailItems billGoodsDetailItems=    new BillGoodsDetail.BillGoodsDetailItems();
                // Example: with three describe entries, the rows are marked "First", unmarked,
                // "DESLast". With a single entry, only "First" is set, because the i == 0 branch
                // is checked first.
                if (i == 0) {
                    billGoodsDetailItems.des = "First";
                } else if (i == describes.size() - 1) {
                    billGoodsDetailItems.des = "DESLast";
                }
                billGoodsDetailItems.name = describes.get(i).key + "";
                billGoodsDetailItems.status = describes.get(i).value + "";
                billGoodsDetailItems.type = 1;
                mAdapter.add(billGoodsDetailItems);
            }
        }
        List<BillGoodsDetail.BillGoodsDetailItems> list = billGoodsDetail.data.items;
        if (list != null && list.size() > 0) {
            for (BillGoodsDetail.BillGoodsDetailItems bean : list) {
                // Any type the server sent is overwritten, so goods rows always use the second
                // layout and the payment and price binding.
                bean.type = 2;
                mAdapter.add(bean);
            }
        }

        // The empty page shows only when the adapter holds no rows at all after this response; any
        // summary row is enough to keep the content view.
        if (mAdapter.getData().size() <= 0) {
            // 如果网络请求返回的数据为空，显示空页面
            mManager.showEmpty();
        }
        mListView.stopRefresh();
        mListView.stopLoadMore();

        // The server's hasNextPage decides whether pulling up can fetch another page.
        mListView.setPullLoadEnable(hasNextPage);
    }
}
