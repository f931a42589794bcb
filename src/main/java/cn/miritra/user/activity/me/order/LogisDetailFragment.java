/*
 * Shows one shipment's logistics as a single list with several row types: a waybill header, one
 * row per shipped goods split, a fixed type 3 row, then the tracking entries or a row with an
 * empty message. initViews turns the LogisItem passed through newInstance into BaseBean entries
 * whose type field picks both the layout in getLayoutId and the binding in convert. Because of
 * this, the type numbers set while building the list must match the ones used in those two places.
 */
package cn.miritra.user.activity.me.order;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.miritra.user.R;
import cn.miritra.user.base.BaseFmt;
import cn.miritra.user.bean.good.LogisItem;
import cn.miritra.user.bean.good.LogisticsDetailsItemBean;
import cn.miritra.user.bean.good.OrderDeliverSplitsBean;
import cn.miritra.user.utils.StringUtils;

import com.view.xrecycleview.BaseBean;
import com.view.xrecycleview.RcyBaseHolder;
import com.view.xrecycleview.RcyMultiItemTypeSupport;
import com.view.xrecycleview.RcyQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class LogisDetailFragment extends BaseFmt {
    public RecyclerView mListView;
    public LogisItem item;
    public RcyQuickAdapter<BaseBean> mAdapter;

    /**
     * The item goes in as a Serializable argument under "item" and is read back in initViews.
     */
    public static LogisDetailFragment newInstance(LogisItem item) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", item);
        LogisDetailFragment logisticsDeliveryFragment = new LogisDetailFragment();
        logisticsDeliveryFragment.setArguments(bundle);
        return logisticsDeliveryFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_recycleview_v1;
    }

    @Override
    public void initViews() {
        // Reads the argument and sets type codes on it and its children; orderDeliverSplits must
        // be non-null for the loop below.
        item = (LogisItem) getArguments().getSerializable("item");
        List<BaseBean> list = new ArrayList<>();
        item.type = 1;
        list.add(item);
        for (int i = 0; i < item.orderDeliverSplits.size(); i++) {
            OrderDeliverSplitsBean orderDeliverSplitsBean = item.orderDeliverSplits.get(i);
            orderDeliverSplitsBean.type=2;
            // Only the first split is marked "line", which hides its v_line divider in convert;
            // later splits show it.
            orderDeliverSplitsBean.line ="normal";
            if(i==0)
                orderDeliverSplitsBean.line="line";
            list.add(orderDeliverSplitsBean);
        }
        // A data-free row; convert binds nothing for type 3.
        list.add(new BaseBean(3));
        ArrayList<LogisticsDetailsItemBean> data = item.logisticsDetails;
        // Null or empty tracking data gives one type 4 row with the placeholder text.
        if (data == null || data.size() == 0) {
            BaseBean baseitem = new BaseBean();
            baseitem.type = 4;
            baseitem.extra = "暂无物流信息";
            list.add(baseitem);
        } else {
            for (int i = 0; i < data.size(); i++) {
                LogisticsDetailsItemBean baseBean = data.get(i);
                // The first entry is type 5 and the rest are type 6, and the last one gets extra
                // "line". So three entries become 5, 6, 6 with the third marked, and a single
                // entry is type 5 marked "line".
                if (i == 0) {
                    baseBean.type = 5;
                } else {
                    baseBean.type = 6;
                }
                if (i == data.size() - 1) {
                    baseBean.extra = "line";
                }
                list.add(baseBean);
            }
        }
        mListView = mView.findViewById(R.id.xrecyce_view);
        // Maps the row type to a layout: 1 header, 2 goods split, 3 fixed row, 4 empty message, 5
        // first tracking entry, 6 later entries; any other type returns 0.
        RcyMultiItemTypeSupport<BaseBean> mSupport = new RcyMultiItemTypeSupport<BaseBean>() {
            @Override
            public int getItemViewType(int position, BaseBean bean) {
                return bean.type;
            }

            @Override
            public int getLayoutId(int viewType) {
                switch (viewType) {
                    case 1:
                        return R.layout.item_logistics_v3;
                    case 4:
                        return R.layout.item_logistics_no;
                    case 5:
                        return R.layout.item_logistics;
                    case 6:
                        return R.layout.item_logistics_normal;
                    case 3:
                        return R.layout.item_logistics_v4;
                    case 2:
                        return R.layout.item_logis_goods;
                    default:
                        return 0;
                }
            }
        };
        mAdapter = new RcyQuickAdapter<BaseBean>(list, mSupport, getContext()) {
            @Override
            public void convert(RcyBaseHolder holder, BaseBean item, int position) {
                try {
                    // The parameter item hides the field of the same name, so each check uses the
                    // row being bound.
                    if (item.type == 1) {
                        if (item instanceof LogisItem) {
                            LogisItem items = (LogisItem) item;
                            //运单状态：resultStateStr不为空时直接显示，否则通过resultState判断
                            if (!StringUtils.isEmpty(items.resultStateStr))
                                holder.setText(R.id.tv_logistics_state, items.resultStateStr);
                            else {
                                try {
                                    // Codes 0 to 7 map to fixed labels and other numbers to a
                                    // no-info label; a null or non-numeric code lands in the catch
                                    // and shows the raw resultState.
                                    int result_state = Integer.valueOf(items.resultState);
                                    if (result_state == 0)
                                        holder.setText(R.id.tv_logistics_state, "在途中");
                                    else if (result_state == 1)
                                        holder.setText(R.id.tv_logistics_state, "已揽收");
                                    else if (result_state == 2)
                                        holder.setText(R.id.tv_logistics_state, "疑难");
                                    else if (result_state == 3)
                                        holder.setText(R.id.tv_logistics_state, "已签收");
                                    else if (result_state == 4)
                                        holder.setText(R.id.tv_logistics_state, "退签");
                                    else if (result_state == 5)
                                        holder.setText(R.id.tv_logistics_state, "同程派送中");
                                    else if (result_state == 6)
                                        holder.setText(R.id.tv_logistics_state, "退回");
                                    else if (result_state == 7)
                                        holder.setText(R.id.tv_logistics_state, "转单");
                                    else
                                        holder.setText(R.id.tv_logistics_state, "暂无信息");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    holder.setText(R.id.tv_logistics_state, items.resultState);
                                }
                            }
                            // Company name and phone are left unbound when expressCompany is null.
                            if (items.expressCompany != null) {
                                holder.setText(R.id.tv_logistics_company, items.expressCompany.expressName);
                                holder.setText(R.id.tv_logistics_phone, items.expressCompany.telphone);
                            }
                            holder.setText(R.id.tv_logistics_id, items.expressNo);
                        }
                    } else if(item.type==2){
                        if(item instanceof OrderDeliverSplitsBean){
                            OrderDeliverSplitsBean items=(OrderDeliverSplitsBean)item;
                            holder.setVisible(R.id.v_line,!("line".equals(items.line)));
                            holder.setText(R.id.tv_name,items.orderGoodName);
                            holder.setText(R.id.tv_desc,items.orderGoodAttrVal);
                            holder.setText(R.id.tv_num,"共"+items.deliverNum+"件商品");
                            // The gift badge shows only when isComplimentary is exactly "1".
                            holder.setVisible(R.id.iv_gift_logo,"1".equals(items.isComplimentary));
                            holder.setImageUrl(R.id.iv_icon,items.orderGoodThumb, R.drawable.transparent);
                        }
                    } else if (item.type == 4) {
                        holder.setText(R.id.tv_lo_des, item.extra);
                    } else if (item.type == 5 || item.type == 6) {
                        // On the last entry the line is hidden, and on a last entry of type 6
                        // v_line_bottom is shown; a single type 5 entry only hides the line.
                        holder.setVisible(R.id.line, !("line".equals(item.extra)));
                        // Only LogisticsDetailsItemBean entries get types 5 and 6 in initViews. A
                        // null time leaves the time text empty.
                        LogisticsDetailsItemBean item1 = (LogisticsDetailsItemBean) item;
                        holder.setText(R.id.tv_lo_des, item1.context);
                        holder.setText(R.id.tv_lo_time, item1.time == null ? "" : StringUtils.getTime(item1.time.longValue(), "yyyy-MM-dd HH:mm"));
                        if (item.type == 6)
                            holder.setVisible(R.id.v_line_bottom, ("line".equals(item.extra)));
                    }
                } catch (Exception e) {
                    // A binding error is printed and leaves the row partly bound.
                    e.printStackTrace();
                }
            }
        };
        mListView.setLayoutManager(new LinearLayoutManager(getContext()));
        mListView.setAdapter(mAdapter);
    }
}
