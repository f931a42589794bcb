/*
 * Shows the refund details of a service order. doOnLoadData fetches them for the "orderId" extra
 * through SeeServerReturnPct and picks the page state. On success, the page is a ListView whose
 * header carries the refund summary and whose rows form a timeline of refund steps. mData is set
 * in doOnLoadData and read by both the header and the list code. mDatas is the list shared by the
 * adapter and setItemDatas.
 */
package cn.miritra.user.activity.server_order;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.bean.SeeServerReturnData;
import cn.miritra.user.protocol.SeeServerReturnPct;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.loading.PagerState;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:查看退款详情
 */
public class SeeServerReturnAct extends TitleActivity {
    public String orderId;
    public SeeServerReturnData.DataBean mData;
    public List<SeeServerReturnData.DataBean.RefundSchedulesBean> mDatas;
    public ListView mListView;
    public TextView mTvPrice;
    public TextView mTvStatus;
    public TextView mTvNeedTime;

    public TextView mTvPayType;
    public TextView mTvReturnWay;

    @Override
    public PagerState doOnLoadData() {
        // 获取到传递的数据
        orderId = getIntent().getStringExtra("orderId");
        // A missing or empty id gives the empty page without any request.
        if (StringUtils.isEmpty(orderId)) {
            return PagerState.EMPTY;
        }
        BaseProtocol<SeeServerReturnData> protocol = new SeeServerReturnPct(orderId);
        try {
            // loadData runs the request and returns the parsed reply; any exception, such as a
            // network or parse failure, gives the error page.
            SeeServerReturnData responseBean = protocol.loadData();
            mData = responseBean.data;
            // Success needs bcode 1 plus non-null data and a schedule list. An empty schedule list
            // still counts as success and shows only the header.
            if (responseBean.head.bcode == 1
                    && mData != null && mData.refundSchedules != null) {
                return PagerState.SUCCEED;
            } else {
                return PagerState.EMPTY;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return PagerState.ERROR;
        }
    }

    @Override
    public View initSucceedView() {
        // The list is built in code with a transparent selector and a transparent zero-height
        // divider, so the rows join into one continuous timeline.
        mListView = new ListView(this);
        mListView.setBackgroundResource(R.drawable.white);
        mListView.setSelector(R.drawable.trans);
        mListView.setDividerHeight(0);
        mListView.setDivider(UIUtils.getDrawable(R.drawable.trans));
        return mListView;
    }

    @Override
    public void afterSucceedView() {
        // 添加一个头部
        View header = UIUtils.inflate(R.layout.header_lv_see_server_return);

        // 初始化头部
        initHeader(header);
        // 设置头部数据
        setHeaderDatas();
        // The header is added before setAdapter, which ListView requires on releases older than
        // KitKat.
        mListView.addHeaderView(header);

        // Copies the schedules into mDatas, whose size setItemDatas uses to find the last row.
        mDatas = new ArrayList<SeeServerReturnData.DataBean.RefundSchedulesBean>();
        mDatas.addAll(mData.refundSchedules);

        QuickAdapter<SeeServerReturnData.DataBean.RefundSchedulesBean> mAdapter = new QuickAdapter<SeeServerReturnData.DataBean.RefundSchedulesBean>(
                this, R.layout.item_see_server_return, mDatas) {
            @Override
            public void convert(BaseAdapterHelper helper, SeeServerReturnData.DataBean.RefundSchedulesBean item) {
                setItemDatas(helper, item);
            }
        };
        mListView.setAdapter(mAdapter);
    }

    /**
     * Each row draws one timeline segment. The top line shows only on the first row, and the
     * connecting red line is hidden on the last row. Example: with three steps, row 0 shows both
     * lines, row 1 only the red line, and row 2 neither; a single step shows only the top line.
     */
    private void setItemDatas(BaseAdapterHelper helper, SeeServerReturnData.DataBean.RefundSchedulesBean data) {
        // Both lines are reset before the position checks because rows are recycled and would
        // otherwise keep an earlier row's visibility.
        helper.setVisible(R.id.m_v_header_line, false);
        helper.setVisible(R.id.m_v_red_line, true);

        if (helper.getPosition() == 0) {
            helper.setVisible(R.id.m_v_header_line, true);
        }
        if (helper.getPosition() == mDatas.size() - 1) {
            helper.setVisible(R.id.m_v_red_line, false);
        }

        helper.setText(R.id.m_tv_desc, data.serviceStatus);
        helper.setText(R.id.m_tv_time, StringUtils.getTime(data.createTime, "yyyy-MM-dd HH:mm"));

        // The message is hidden first for the same recycling reason, then shown only when
        // defuseReason is not empty.
        helper.setVisible(R.id.m_tv_msg, false);
        if (!StringUtils.isEmpty(data.defuseReason)) {
            helper.setVisible(R.id.m_tv_msg, true);
            helper.setText(R.id.m_tv_msg, data.defuseReason);
        }
    }

    private void setHeaderDatas() {
        // The refund fee is formatted and followed by 元.
        setText(mTvPrice, StringUtils.format(mData.refundFee) + "元");
        setText(mTvNeedTime, mData.refundPeriod);
        setText(mTvPayType, mData.refundPayType);
        setText(mTvReturnWay, mData.refundType);
        setText(mTvStatus, mData.serviceStatus);
    }

    private void initHeader(View header) {
        mTvPrice = (TextView) header.findViewById(R.id.m_tv_price);
        mTvStatus = (TextView) header.findViewById(R.id.m_tv_status);
        mTvNeedTime = (TextView) header.findViewById(R.id.m_tv_need_time);
        mTvPayType = (TextView) header.findViewById(R.id.m_tv_pay_type);
        mTvReturnWay = (TextView) header.findViewById(R.id.m_tv_return_way);

    }

    @Override
    public String setActTitle() {
        return "退款详情";
    }
}
