/*
 * Shows the tracking history for an order or a parcel. doOnLoadData picks an endpoint and stores
 * the server reply in response. initSucceedView then inflates the layout, binds lv and calls
 * handleView, which fills a header with carrier details and tags each tracking entry with a row
 * type. The anonymous QuickAdapter maps that type to one of three item layouts. setActTitle fills
 * orderId and exNo from the intent, and doOnLoadData relies on them already being set.
 */
package cn.miritra.user.activity.me;

import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.MultiItemTypeSupport;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.bean.BaseOrderRequest;
import cn.miritra.user.bean.logis.LogisData;
import cn.miritra.user.bean.logis.LogisResponse;
import cn.miritra.user.bean.logis.LogisticsDetails;
import cn.miritra.user.protocol.LogisProtecal;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.view.loading.PagerState;

import java.util.ArrayList;
import java.util.List;

public class LogisticActivityV1 extends TitleActivity {

    public String orderId;
    public String exNo;

    public LogisResponse response;
    public List<LogisticsDetails> details = new ArrayList<>();
    public QuickAdapter<LogisticsDetails> mAdapter;
    public TextView tv_pay_way;
    public TextView tv_company;
    public TextView tv_phone;
    public TextView tv_id;
    @Bind(R.id.id_list_view)
    public ListView lv;

    @Override
    public PagerState doOnLoadData() {
        try {
            BaseOrderRequest orderRequest = new BaseOrderRequest(orderId);
            orderRequest.expressNo = exNo;
            // With no parcel number in the intent (null or empty), the lookup goes by order ID;
            // otherwise it goes by parcel number, which is also sent in the request body.
            String url = TextUtils.isEmpty(exNo) ? "/capi/logistics/findByOrder.json" : "/capi/logistics/findByExpressNo.json";
            LogisProtecal logisProtecal = new LogisProtecal(orderRequest, url);
            response = logisProtecal.loadData();
            return PagerState.SUCCEED;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return PagerState.ERROR;
    }

    @Override
    public View initSucceedView() {
        View view = mInflater.inflate(R.layout.activity_logistic, null);
        ButterKnife.bind(this, view);
        handleView();
        return view;
    }

    @Override
    public String setActTitle() {
        // Both extras may be absent and stay null, which routes the lookup by order ID.
        orderId = getIntent().getStringExtra("orderId");
        exNo = getIntent().getStringExtra("exNo");
        return "物流查询";
    }

    /**
     * Reads response, so it may only run after doOnLoadData has succeeded.
     */
    private void handleView() {
        View headerView = mInflater.inflate(R.layout.act_logistics_head, null);
        tv_pay_way = (TextView) headerView.findViewById(R.id.tv_pay_way);
        tv_company = (TextView) headerView.findViewById(R.id.tv_logistics_company);
        tv_phone = (TextView) headerView.findViewById(R.id.tv_logistics_phone);
        tv_id = (TextView) headerView.findViewById(R.id.tv_order_id);
        // 没有数据
        if (response.head.bcode == 26000) {
            // A single placeholder row of type 3 carries the server message and uses the no-data
            // layout.
            LogisticsDetails logisData = new LogisticsDetails();
            logisData.type = 3;
            logisData.context = response.head.bmessage;
            details.add(logisData);
            StringUtils.setText(tv_pay_way, response.head.bmessage);
        }
        LogisData data = response.data;
        if (data != null) {
            if (data.expressCompany != null) {
                StringUtils.setText(tv_company, data.expressCompany.expressName);
                StringUtils.setText(tv_phone, data.expressCompany.telphone);
            }
            StringUtils.setText(tv_id, data.expressNo);
            StringUtils.setText(tv_pay_way, data.resultState);
            // The server list replaces details, so the adapter built later shows exactly these
            // entries.
            details = data.logisticsDetails;
            if (details != null && details.size() > 0) {
                for (int i = 0; i < details.size(); i++) {
                    // The first entry gets type 2, which selects item_logistics, and the rest get
                    // type 1 for item_logistics_normal; with three entries the types are 2, 1, 1.
                    if (i == 0) {
                        details.get(i).type = 2;
                    } else {
                        details.get(i).type = 1;
                    }
                }
            }
        }
        // The header goes in before the adapter is set, as ListView on older releases requires.
        lv.addHeaderView(headerView);
        initListView();
    }

    private void initListView() {
        mAdapter = new QuickAdapter<LogisticsDetails>(this, details, new MultiItemTypeSupport<LogisticsDetails>() {

            @Override
            public int getViewTypeCount() {
                return 3;
            }

            @Override
            public int getItemViewType(int position, LogisticsDetails t) {
                return t.type;
            }

            @Override
            public int getLayoutId(int position, LogisticsDetails t) {
                // Types outside 1 to 3 fall through to layout id 0.
                switch (t.type) {
                    case 1:
                        return R.layout.item_logistics_normal;
                    case 2:
                        return R.layout.item_logistics;
                    case 3:
                        return R.layout.item_logistics_no;
                }
                return 0;
            }
        }) {
            @Override
            public void convert(BaseAdapterHelper helper, LogisticsDetails item) {
                // Placeholder rows of type 3 get no text bound, so their layout is shown as
                // inflated.
                if (item.type != 3) {
                    helper.setText(R.id.tv_lo_des, item.context);
                    helper.setText(R.id.tv_lo_time, StringUtils.getTime(item.time));
                }
            }
        };
        lv.setAdapter(mAdapter);
    }
}
