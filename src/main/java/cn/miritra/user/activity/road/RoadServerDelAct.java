/*
 * Shows the details of one road-rescue service, taken from the "item" intent extra. onCreateBefore
 * reads the extra, and doOnLoadData and setViewDatas each check it for null. setViewDatas fills
 * five text fields, using "暂无" for any that are empty, and labels a call button with the item's
 * desc. Tapping the button builds a PhoneServerDag from the same item.
 */
package cn.miritra.user.activity.road;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.bean.RoadRescueBean;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.dialog.PhoneServerDag;
import cn.miritra.user.view.loading.PagerState;

/**
 * 服务详情
 */
public class RoadServerDelAct extends TitleActivity {

    /**
     * Stays null when the extra is absent, so every use below checks it first; it is public and
     * also changed in place by setNullData.
     */
    public RoadRescueBean item;

    @Override
    public void onCreateBefore() {
        // A missing extra gives null, but an extra of another Serializable type would make this
        // cast throw.
        item = (RoadRescueBean) getIntent().getSerializableExtra("item");
    }

    @Override
    public PagerState doOnLoadData() {

        // No data is fetched here: the page state depends only on whether an item was passed in.
        if (item == null) {
            return PagerState.EMPTY;
        }
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        View mView = UIUtils.inflate(R.layout.act_road_del);
        setViewDatas(mView);
        return mView;
    }

    public void setViewDatas(View mView) {

        if (item == null) {
            return;
        }

        TextView mTv_content = (TextView) mView.findViewById(R.id.m_tv_service_content);
        TextView mTv_ran = (TextView) mView.findViewById(R.id.m_tv_service_rang);
        TextView mTv_obj = (TextView) mView.findViewById(R.id.m_tv_service_obj);
        TextView mTv_price = (TextView) mView.findViewById(R.id.m_tv_service_price);
        TextView mTv_desc = (TextView) mView.findViewById(R.id.m_tv_service_remark);

        // Must come before the setText calls, since it swaps each empty field for "暂无" on the item
        // itself; for example, a remark of "" is shown and kept as 暂无.
        setNullData(item); // 对数据是null的进行处理
        setText(mTv_content, item.serviceContent);
        setText(mTv_ran, item.serviceRange);
        setText(mTv_obj, item.serviceObj);
        setText(mTv_price, item.priceDesc);
        setText(mTv_desc, item.remark);

        Button mBtn_call = (Button) mView.findViewById(R.id.m_btn_call);
        // desc is not among the fields setNullData defaults, so the button shows it exactly as
        // received.
        mBtn_call.setText(item.desc);
        mBtn_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                call();
            }
        });
    }

    //  对数据是null的进行处理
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

    // 拨打电话
    private void call() {
        // Passes the same desc shown on the button plus item.phone; the dialog object is not kept
        // in a field.
        new PhoneServerDag(this, item.desc, item.phone);
    }

    @Override
    public String setActTitle() {
        return "服务详情";
    }
}
