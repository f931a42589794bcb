/*
 * Shows one road-rescue service taken from the launching intent. The bean arrives as the
 * serializable extra "item" before creation, and the load step reports EMPTY when it is missing.
 * Otherwise the success view fills five text fields and a call button from it. Blank text fields
 * are replaced with "暂无" on the bean itself before display, and the button opens a phone dialog
 * built from the bean's desc and phone.
 */
package cn.miritra.user.ui.activity.road;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.bean.RoadRescueBean;
import cn.miritra.user.dialog.PhoneServerDag;
import cn.miritra.user.ui.activity.TilteActivity;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.view.loading.PagerState;

/**
 * 道路救援 - 服务详情
 */
public class RoadServerDelAct extends TilteActivity {

    private RoadRescueBean item;

    @Override
    protected void onCreateBefore() {
        // Null when no "item" extra was passed, which doOnLoadData turns into PagerState.EMPTY.
        item = (RoadRescueBean) getIntent().getSerializableExtra("item");
    }

    @Override
    public PagerState doOnLoadData() {
        return item == null ? PagerState.EMPTY : PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {
        View mView = AppUtils.inflate(R.layout.act_road_del);
        setViewDatas(mView);
        return mView;
    }

    @Override
    protected String setActTitle() {
        return "服务详情";
    }

    public void setViewDatas(View view) {
        if (item == null) return;
        TextView mTvContent = (TextView) view.findViewById(R.id.m_tv_service_content);
        TextView mTvRang = (TextView) view.findViewById(R.id.m_tv_service_rang);
        TextView mTvObj = (TextView) view.findViewById(R.id.m_tv_service_obj);
        TextView mTvPrice = (TextView) view.findViewById(R.id.m_tv_service_price);
        TextView mTvRemark = (TextView) view.findViewById(R.id.m_tv_service_remark);
        // Runs before the setText calls so each empty field shows "暂无"; it writes into the bean,
        // so the placeholder stays on item afterwards.
        setNullData(item);
        setText(mTvContent, item.serviceContent);
        setText(mTvRang, item.serviceRange);
        setText(mTvObj, item.serviceObj);
        setText(mTvPrice, item.priceDesc);
        setText(mTvRemark, item.remark);

        // 拨打电话
        Button mBtnCall = (Button) view.findViewById(R.id.m_btn_call);
        // desc is used as it is for the label and gets no placeholder.
        mBtnCall.setText(item.desc);
        mBtnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                call();
            }
        });
    }

    /**
     * 设置空数据
     *
     * @param item
     */
    private void setNullData(RoadRescueBean item) {
        if (StringUtils.isEmpty(item.serviceContent)) {
            item.serviceContent = "暂无";
        }
        if (StringUtils.isEmpty(item.serviceRange)) {
            item.serviceRange = "暂无";
        }
        if (StringUtils.isEmpty(item.serviceObj)) {
            item.serviceObj = "暂无";
        }
        if (StringUtils.isEmpty(item.priceDesc)) {
            item.priceDesc = "暂无";
        }
        if (StringUtils.isEmpty(item.remark)) {
            item.remark = "暂无";
        }
    }

    /**
     * 打电话
     */
    private void call() {
        // Passes the same desc used as the button label, plus item.phone, to the dialog.
        new PhoneServerDag(this, item.desc, item.phone);
    }
}
