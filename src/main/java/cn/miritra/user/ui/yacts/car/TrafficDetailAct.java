/*
 * Detail screen for one order, showing its license plate, creation time, order number, brand icon
 * and a list of process steps. doOnLoadData fetches the record by the "orderId" extra and keeps
 * both the record and its process list. initSucceedView binds the layout, and handleData then
 * fills the header and builds the list adapter. Tapping the phone label dials a fixed number.
 */
package cn.miritra.user.ui.yacts.car;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.adapter.rcy.RcyBaseHolder;
import cn.miritra.user.adapter.rcy.RcyQuickAdapter;
import cn.miritra.user.bean.TrafficDetailPro;
import cn.miritra.user.bean.mycar.TrafficDetailBean;
import cn.miritra.user.bean.mycar.TrafficDetailData;
import cn.miritra.user.bean.mycar.TrafficDetailItem;
import cn.miritra.user.bean.score.ScoreDetailBean;
import cn.miritra.user.ui.activity.TilteActivity;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.BmUtils;
import cn.miritra.user.utils.PhoneUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.view.CircleImageView;
import cn.miritra.user.view.loading.PagerState;

import java.util.List;

public class TrafficDetailAct extends TilteActivity {
    @Bind(R.id.iv_icon)
    CircleImageView ivIcon;
    @Bind(R.id.tv_score_detail_nickname)
    TextView tvNickname;
    @Bind(R.id.tv_score_detail_total_score)
    TextView tvScore;
    @Bind(R.id.tv_orderNum)
    TextView tvOrdreNum;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.rcv)
    RecyclerView rcv;
    private String orderId;
    private TrafficDetailData data;
    RcyQuickAdapter<TrafficDetailItem> mAdater;
    List<TrafficDetailItem> mDatas;
    ScoreDetailBean response;


    @Override
    public PagerState doOnLoadData() {
        try {
            orderId = getIntent().getStringExtra("orderId");

            TrafficDetailPro pct = new TrafficDetailPro(orderId);
            TrafficDetailBean bean = pct.loadData();
            data = bean.data;
            // A response without data shows the empty page; an exception, including one from a
            // null bean, shows the error page.
            if (data == null) {
                return PagerState.EMPTY;
            }
            // The process list goes to the adapter as received.
            mDatas = bean.data.process;
        } catch (Exception e) {
            e.printStackTrace();
            return PagerState.ERROR;
        }
        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {
        View mView = AppUtils.inflate(R.layout.activity_traffic_detail);
        ButterKnife.bind(this, mView);
        handleData();
        return mView;
    }

    @Override
    protected String setActTitle() {
        return "处理详情";
    }

    /**
     * Runs only after a SUCCEED load, so data is non-null here; empty fields keep the layout's own
     * text.
     */
    private void handleData() {
        if (!StringUtils.isEmpty(data.licensePlate)) {
            tvNickname.setText(data.licensePlate);
        }
        if (!StringUtils.isEmpty(data.createTime)) {
            tvTime.setText(StringUtils.getTime(data.createTime));
        }
        if (!StringUtils.isEmpty(data.orderNumber)) {
            tvOrdreNum.setText(data.orderNumber);
        }
        if (!StringUtils.isEmpty(data.brandIcon)) {
            BmUtils.displayImage(ivIcon, data.brandIcon, R.drawable.trans);
        }

        mAdater = new RcyQuickAdapter<TrafficDetailItem>(mDatas, R.layout.item_traffic_detail) {
            @Override
            public void convert(RcyBaseHolder holder, TrafficDetailItem item, int position) {
                // The head line gets false only on the first row, and the foot line only on the
                // last. With three rows, row 0 gets false/true, row 1 true/true and row 2
                // true/false; a single row gets false for both.
                holder.setInVisible(R.id.line_head, position == 0 ? false : true);
                holder.setInVisible(R.id.line_foot, position == mAdater.getItemCount() - 1 ? false : true);

                holder.setText(R.id.tv_title, item.status);
                // Each row shows the step's status, its formatted creation time and its remarks.
                holder.setText(R.id.tv_time, StringUtils.getTime(item.createTime));
                holder.setText(R.id.tv_des, item.remarks);
            }
        };
        rcv.setLayoutManager(new LinearLayoutManager(this));
        rcv.setAdapter(mAdater);
    }

    @OnClick(R.id.tv_phone)
    public void phone(View v) {
        // The number is a constant, and PhoneUtils performs the call.
        PhoneUtils.call(this, "400-000-0000");
    }

}
