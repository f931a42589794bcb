/*
 * Turns each TrafficItem into one list row showing time, total fee, place, description, points and
 * the fine, service and overdue amounts. Money values go through StringUtils.format.
 */
package cn.miritra.user.activity.car;

import android.content.Context;

import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.MultiItemTypeSupport;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.bean.TrafficItem;
import cn.miritra.user.utils.StringUtils;

import java.util.List;

/**
 * Each constructor passes its arguments through to QuickAdapter. TrafficDetailAct2 uses the
 * layout-and-data form with null data.
 */
public class TrafficItemAdapter extends QuickAdapter<TrafficItem> {
    public TrafficItemAdapter(Context context, List<TrafficItem> data, MultiItemTypeSupport<TrafficItem> multiItemSupport) {
        super(context, data, multiItemSupport);
    }

    public TrafficItemAdapter(Context context, int layoutResId, List<TrafficItem> data) {
        super(context, layoutResId, data);
    }

    public TrafficItemAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    public void convert(BaseAdapterHelper helper, TrafficItem bean) {
        // The top connector line is hidden only on the first row. Both branches set it, so the
        // result does not depend on the row's previous state.
        if (helper.getPosition() == 0)
            helper.setVisible(R.id.iv_line_top, false);
        else
            helper.setVisible(R.id.iv_line_top, true);

        // 时间
        helper.setText(R.id.tv_time, bean.illegalTime);
        // 金额
        helper.setText(R.id.tv_money, "¥" + StringUtils.format(bean.getItemFee()));
        // 地址
        helper.setText(R.id.tv_addr, "" + bean.illegalAddress);
        // 内容
        helper.setText(R.id.tv_content, bean.illegalName);
        // 扣分
        helper.setText(R.id.tv_score, "" + bean.deductPoint);
        // 罚款
        helper.setText(R.id.tv_forfeit, "" + StringUtils.format(bean.fineAmount));
        // 服务费
        helper.setText(R.id.tv_server_fee, "" + StringUtils.format(bean.serveFee));
        // 逾期费
        helper.setText(R.id.tv_late_fee, "" + StringUtils.format(bean.overdueFine));
    }
}
