/*
 * Binds each TrafficItem to one list row, filling its text fields and then choosing what the row
 * shows from carIllegalInfoType: the check icon, a group header, status and refund badges, or
 * greyed text. Rows of types "1" and "2" never show the header. Any other type shows it on the
 * first row of each run of equal types. A tap does nothing unless checkNoPass is "0". Then a type
 * "1" row toggles its isChecked flag, tells the optional OnCheckedListener and redraws the list,
 * and a type "2" row opens the order detail through TrafficPresenter.
 */
package cn.miritra.user.activity.car;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.bean.TrafficItem;
import cn.miritra.user.presenter.TrafficPresenter;
import cn.miritra.user.utils.StringUtils;

import com.view.xrecycleview.RcyBaseHolder;
import com.view.xrecycleview.RcyQuickAdapter;

public class TrafficAdapter extends RcyQuickAdapter<TrafficItem> {

    /**
     * Used only when a type "2" row is tapped, as the context for TrafficPresenter.jumpToDetail.
     */
    public Activity mActivity;

    public TrafficAdapter(Activity activity) {
        super(null, R.layout.item_record_traffic);
        this.mActivity = activity;
    }

    @Override
    public void convert(RcyBaseHolder holder, final TrafficItem item, int position) {
        holder.setText(R.id.tv_time, item.illegalTime);
        holder.setText(R.id.tv_addr, item.illegalAddress);
        holder.setText(R.id.tv_content, item.illegalName);
        holder.setText(R.id.tv_score, item.deductPoint + "");
        holder.setText(R.id.tv_money, "¥ " + item.fineAmount);
        holder.setText(R.id.tv_extra, "¥ " + StringUtils.format(item.totalServeFee));

        // 选中图标
        holder.setImageResource(R.id.iv, item.isChecked ? R.mipmap.addr_selected : R.mipmap.addr_normal);

        // This only sets the starting state; every carIllegalInfoType branch below sets the icon's
        // visibility again.
        if ("0".equals(item.checkNoPass)) {// 显示选中框
            holder.setVisible(R.id.iv, View.VISIBLE);
        } else {
            holder.setVisible(R.id.iv, View.GONE);
        }

        // Holders are reused, so the header is hidden first and shown only when the rules below
        // match.
        holder.setVisible(R.id.tv_wz_msg, false);
        if (!"1".equals(item.carIllegalInfoType) && !"2".equals(item.carIllegalInfoType)) {
            // Example: types [1, 1, 3, 3, 4] show the header at positions 2 and 4 only, because
            // there the type differs from the row above.
            if (position == 0) {
                holder.setVisible(R.id.tv_wz_msg, true);
            } else {
                int index = position - 1;
                if (index >= 0) {
                    TrafficItem item2 = getDatas().get(index);
                    if (!item.carIllegalInfoType.equals(item2.carIllegalInfoType)) {
                        holder.setVisible(R.id.tv_wz_msg, true);
                    }
                }
            }
        }

        final TextView tvStatus = (TextView) holder.getView(R.id.tv_state);
        // Resets the badges and the default text colour, so a reused holder does not keep the look
        // of the row it showed before.
        holder.setVisible(R.id.tv_tuikuan, View.INVISIBLE);
        holder.setVisible(R.id.tv_state, View.INVISIBLE);
        setTextColors(holder, Color.parseColor("#4d4d4d"));

        // 可以线上办理
        if ("1".equals(item.carIllegalInfoType) ||
                "2".equals(item.carIllegalInfoType)) {

            holder.setVisible(R.id.iv, View.VISIBLE);
            if ("2".equals(item.carIllegalInfoType)) {
                holder.setVisible(R.id.iv, View.INVISIBLE);
                if (!StringUtils.isEmpty(item.status)) {
                    holder.setVisible(R.id.tv_state, View.VISIBLE);
                    // 状态不一样显示的颜色也不一样
                    String otherColor = "";
                    String textColor = "";
                    // A status of "处理中" gets orange text on a light orange fill; any other
                    // non-empty status gets grey text on a light grey fill.
                    if ("处理中".equals(item.status)) {
                        textColor = "#FF7D20";
                        otherColor = "#FEEBE2";
                    } else {
                        textColor = "#777777";
                        otherColor = "#EEEEEE";
                    }
                    // 处理后狀態
                    GradientDrawable myGrad = new GradientDrawable();
                    // Eight values give an x and y radius for each of the four corners; 200 px
                    // each rounds any badge shorter than 400 px into a pill shape.
                    myGrad.setCornerRadii(new float[]{200, 200, 200, 200, 200, 200, 200, 200});
                    // 填充背景颜色
                    myGrad.setColor(Color.parseColor(otherColor));
                    holder.setTextColor(R.id.tv_state, Color.parseColor(textColor));
                    tvStatus.setBackgroundDrawable(myGrad);
                    tvStatus.setText(item.status + "");
                }
                // 退款狀態
                if (!StringUtils.isEmpty(item.statusName)) {
                    holder.setVisible(R.id.tv_tuikuan, View.VISIBLE);
                    holder.setText(R.id.tv_tuikuan, item.statusName);
                }
            }
        } else {
            // Only types "3" and "4" set the header text and grey out the six text fields; other
            // types keep the header's existing text.
            if ("3".equals(item.carIllegalInfoType)) {
                holder.setText(R.id.tv_wz_msg, "以下违章不支持线上办理");
                setTextColors(holder, Color.parseColor("#aaaaaa"));
            } else if ("4".equals(item.carIllegalInfoType)) {
                holder.setText(R.id.tv_wz_msg, "以下违章已在其他平台办理");
                setTextColors(holder, Color.parseColor("#aaaaaa"));
            }
            holder.setVisible(R.id.iv, View.INVISIBLE);
        }


        holder.setOnClickListener(R.id.ll_content, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // item is the bean captured for this row, so the toggle changes the data itself
                // and the new state survives the rebind.
                if (!"0".equals(item.checkNoPass)) {
                    return;
                }
                if ("1".equals(item.carIllegalInfoType)) {
                    item.isChecked = !item.isChecked;
                    // The listener runs before notifyDataSetChanged, so it sees the updated
                    // isChecked values.
                    if (onCheckedListener != null) {
                        onCheckedListener.onChecked();
                    }
                    notifyDataSetChanged();
                } else if ("2".equals(item.carIllegalInfoType)) {
                    TrafficPresenter.jumpToDetail(mActivity, item.orderId, item.statusType);
                }
            }
        });
    }

    /**
     * Applies one colour to the six data fields; the header and badges keep their own colours.
     */
    private void setTextColors(RcyBaseHolder holder, int color) {
        holder.setTextColor(R.id.tv_time, color);
        holder.setTextColor(R.id.tv_addr, color);
        holder.setTextColor(R.id.tv_content, color);
        holder.setTextColor(R.id.tv_score, color);
        holder.setTextColor(R.id.tv_money, color);
        holder.setTextColor(R.id.tv_extra, color);
    }


    /**
     * 数据变动监听器
     */
    public interface OnCheckedListener {
        void onChecked();
    }

    /**
     * Null unless set; it is called after each toggle of a type "1" row.
     */
    public OnCheckedListener onCheckedListener;

    public void setOnCheckedListener(OnCheckedListener onCheckedListener) {
        this.onCheckedListener = onCheckedListener;
    }
}
