/*
 * Shows the tracking history of one shipment. doOnLoadData uses the order id and express number
 * that setActTitle reads from the intent, picks an endpoint and fetches a LogisResponse
 * synchronously into response. initSucceedView then inflates the layout, binds the fields, sets up
 * pull-to-refresh and calls handleView, which fills a header from response and builds the details
 * list. initListView maps each detail's type to a row layout: 2 for the newest entry, 1 for older
 * ones and 3 for a message-only row. Pull and load-more gestures end at once without reloading.
 */
package cn.miritra.user.ui.yacts.me;

import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.MultiItemTypeSupport;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.bean.BaseOrderRequest;
import cn.miritra.user.bean.logis.LogisData;
import cn.miritra.user.bean.logis.LogisResponse;
import cn.miritra.user.bean.logis.LogisticsDetails;
import cn.miritra.user.protocol.LogisProtecal;
import cn.miritra.user.ui.activity.TilteActivity;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.view.loading.PagerState;

import java.util.ArrayList;
import java.util.List;

public class LogisticActivity extends TilteActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @Bind(R.id.id_list_view)
    public ListView lv;
    @Bind(R.id.id_refresh)
    public BGARefreshLayout mRefresh;
    private BGAMeiTuanRefreshViewHolder mHolder;
    /**
     * Row source for the adapter. handleView may replace this list with the one from the response,
     * so the adapter is created only afterwards, at the end of handleView.
     */
    List<LogisticsDetails> details = new ArrayList<>();
    private QuickAdapter<LogisticsDetails> mAdapter;
    private TextView tv_pay_way;
    private TextView tv_company;
    private TextView tv_phone;
    private TextView tv_id;
    private String exNo;
    private String orderId;

    /**
     * Filled by doOnLoadData and read by handleView. It stays unassigned if the load threw,
     * because the assignment is skipped.
     */
    LogisResponse response;

    @Override
    public PagerState doOnLoadData() {
        PagerState mPagerState;
        try {
            // Both ids go into the request every time; only the endpoint chosen below depends on
            // exNo.
            BaseOrderRequest tRe = new BaseOrderRequest(orderId);

            tRe.expressNo = exNo;
            // Without an express number, query by order; otherwise by express number
            String url = "";
            if(TextUtils.isEmpty(exNo)){
                url = "/capi/logistics/findByOrder.json";
            }else{
                url = "/capi/logistics/findByExpressNo.json";
            }

            LogisProtecal protecal = new LogisProtecal(tRe, url);
            // Runs synchronously. Any exception, including a failed request, becomes
            // PagerState.ERROR, while any returned response is reported as SUCCEED whatever its
            // head code.
            response = protecal.loadData();

            mPagerState = PagerState.SUCCEED;
        } catch (Exception e) {
            e.printStackTrace();
            mPagerState = PagerState.ERROR;
        }
        return mPagerState;
    }

    @Override
    protected View initSucceedView() {
        View view = mInflater.inflate(R.layout.activity_logistic, null);
        ButterKnife.bind(this, view);
        initRefresh();
        handleView();
        return view;
    }

    @Override
    protected String setActTitle() {
        // These two extras are read only here, so doOnLoadData depends on this method having run
        // before it.
        orderId = getIntent().getStringExtra("orderId");
        exNo = getIntent().getStringExtra("exNo");
        return "物流查询";
    }

    private void initRefresh() {
        mHolder = new BGAMeiTuanRefreshViewHolder(AppUtils.getContext(), true);
        mHolder.setPullDownImageResource(R.mipmap.anim01);
        // The release state and the refreshing state use the same animation resource, which is
        // looked up by name at runtime.
        mHolder.setChangeToReleaseRefreshAnimResId(AppUtils.getIdentifier("car_loding", "anim"));
        mHolder.setRefreshingAnimResId(AppUtils.getIdentifier("car_loding", "anim"));
        mRefresh.setRefreshViewHolder(mHolder);
        mRefresh.setDelegate(this);
    }


    private void handleView() {
        View headView = mInflater.inflate(R.layout.act_logistics_head, null);
        tv_pay_way = (TextView) headView.findViewById(R.id.tv_pay_way);
        tv_company = (TextView) headView.findViewById(R.id.tv_logistics_company);
        tv_phone = (TextView) headView.findViewById(R.id.tv_logistics_phone);
        tv_id = (TextView) headView.findViewById(R.id.tv_order_id);

        // Head code 26000 adds a message-only row (type 3) carrying bmessage, and shows the same
        // text in the payment-way header field.
        if (response.head.bcode == 26000) {
            LogisticsDetails det = new LogisticsDetails();
            det.type = 3;
            det.context = response.head.bmessage;
            details.add(det);
            StringUtils.setText(tv_pay_way, response.head.bmessage);
        }
        if (response.data != null) {
            LogisData data = response.data;
            StringUtils.setText(tv_company, data.expressCompany.expressName);
            StringUtils.setText(tv_id, data.expressNo);
            StringUtils.setText(tv_phone, data.expressCompany.telphone);
            StringUtils.setText(tv_pay_way, data.resultState);
            // This replaces the list wholesale, so a type-3 row added just above is dropped
            // whenever data is present.
            details = data.logisticsDetails;
            if(details!=null&&details.size()>0){
                // Marks the first entry as type 2 and the rest as type 1. For example, three
                // entries get the types 2, 1, 1.
                for (int i = 0; i < details.size(); i++) {
                    if( i == 0){
                        details.get(i).type = 2;
                    }else{
                        details.get(i).type = 1;
                    }

                }
            }

        }
        // The header goes in before the adapter is set, as ListView on older releases requires.
        lv.addHeaderView(headView);
        initListView();
    }

    /**
     * listview的方法
     */
    private void initListView() {
        MultiItemTypeSupport<LogisticsDetails> mSupport = new MultiItemTypeSupport<LogisticsDetails>() {
            @Override
            public int getViewTypeCount() {
                return 3;
            }

            @Override
            public int getLayoutId(int position, LogisticsDetails t) {
                // A type outside 1 to 3 leaves layoutId at 0.
                int layoutId = 0;

                switch (t.type) {
                    case 1:
                        layoutId = R.layout.item_logistics_normal;
                        break;
                    case 2:
                        layoutId = R.layout.item_logistics;
                        break;
                    case 3:
                        layoutId = R.layout.item_logistics_no;
                        break;
                }

                return layoutId;
            }

            @Override
            public int getItemViewType(int postion, LogisticsDetails t) {
                return t.type;
            }
        };
        mAdapter = new QuickAdapter<LogisticsDetails>(this, details, mSupport) {
            @Override
            protected void convert(BaseAdapterHelper helper, LogisticsDetails item) {
                // Type-3 rows bind nothing, so they show only their layout's static content. The
                // other rows get the text and the time formatted by StringUtils.getTime.
                if (item.type != 3) {
                    helper.setText(R.id.tv_lo_des, item.context);
                    helper.setText(R.id.tv_lo_time, StringUtils.getTime(item.time));
                }

            }
        };
        lv.setAdapter(mAdapter);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Refresh is not tied to a reload; the header is ended immediately.
        mRefresh.endRefreshing();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false right after ending load-more tells the layout that no loading is
        // underway.
        mRefresh.endLoadingMore();
        return false;
    }
}
