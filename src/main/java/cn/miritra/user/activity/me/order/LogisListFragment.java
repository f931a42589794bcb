/*
 * Shows a fixed list of shipment packages, each card giving the parcel count, tracking status,
 * courier name and phone, tracking number and a nested list of the goods in that parcel.
 * newInstance stores the list in the fragment arguments under "list", and initViews reads it back
 * from there and binds it through a quick adapter. Tapping a card or any goods row inside it
 * passes that package to the host activity's addFmt, so the host must be a LogisticActivity.
 */
package cn.miritra.user.activity.me.order;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.miritra.user.R;
import cn.miritra.user.activity.me.LogisticActivity;
import cn.miritra.user.base.BaseFmt;
import cn.miritra.user.bean.good.ExpressCompanyBean;
import cn.miritra.user.bean.good.LogisItem;
import cn.miritra.user.bean.good.OrderDeliverSplitsBean;

import com.view.xrecycleview.RcyBaseHolder;
import com.view.xrecycleview.RcyQuickAdapter;
import com.view.xrecycleview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class LogisListFragment extends BaseFmt {
    public XRecyclerView mListView;
    public ArrayList<LogisItem> datas;
    public RcyQuickAdapter<LogisItem> mAdapter;

    /**
     * The list travels in the arguments bundle rather than a field, so it is still there when the
     * system recreates the fragment.
     */
    public static LogisListFragment newInstance(ArrayList<LogisItem> datas) {
        Bundle args = new Bundle();
        args.putSerializable("list", datas);
        LogisListFragment fragment = new LogisListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews() {
        // The key must match the one written in newInstance; the unchecked cast relies on only an
        // ArrayList of LogisItem being stored there.
        datas = (ArrayList<LogisItem>) getArguments().getSerializable("list");
        mListView = mView.findViewById(R.id.xrecyce_view);
        mListView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new RcyQuickAdapter<LogisItem>(datas, R.layout.item_logis_list, getContext()) {
            @Override
            public void convert(RcyBaseHolder holder, final LogisItem item, int position) {
                // Rows are recycled, so the total is hidden first and shown again only when
                // totalNum is above zero; a totalNum of 3 gives "共3个包裹".
                holder.setVisible(R.id.tv_total, false);
                if (item.totalNum > 0) {
                    holder.setVisible(R.id.tv_total, true);
                    holder.setText(R.id.tv_total, "共" + item.totalNum + "个包裹");
                }
                holder.setText(R.id.tv_logistics_state, item.resultStateStr);
                ExpressCompanyBean company = item.expressCompany;
                // Courier name and phone are cleared before the null check so a recycled row never
                // keeps the previous package's courier when this one has no company.
                holder.setText(R.id.tv_logistics_company, "");
                holder.setText(R.id.tv_logistics_phone, "");
                if (company != null) {
                    holder.setText(R.id.tv_logistics_company, company.expressName);
                    holder.setText(R.id.tv_logistics_phone, item.expressCompany.telphone);
                }
                holder.setText(R.id.tv_logistics_id, item.expressNo);

                List<OrderDeliverSplitsBean> splits = item.orderDeliverSplits;
                // The last split is tagged "line" so the inner adapter hides its divider, giving
                // dividers between goods but none after the last; the split list must hold at
                // least one entry.
                splits.get(splits.size() - 1).line = "line";
                RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.ll_goods);
                // Each bind builds a fresh layout manager and adapter for the nested goods list of
                // this package.
                recyclerView.setLayoutManager(new LinearLayoutManager(mTContext));
                recyclerView.setAdapter(new RcyQuickAdapter<OrderDeliverSplitsBean>(item.orderDeliverSplits,
                        R.layout.item_logis_goods, mTContext) {
                    @Override
                    public void convert(RcyBaseHolder holder, OrderDeliverSplitsBean bean, int position) {
                        holder.setVisible(R.id.v_line, !"line".equals(bean.line));
                        holder.setText(R.id.tv_name, bean.orderGoodName);
                        holder.setText(R.id.tv_desc, bean.orderGoodAttrVal);
                        holder.setText(R.id.tv_num, "共" + bean.deliverNum + "件商品");
                        holder.setVisible(R.id.iv_gift_logo, "1".equals(bean.isComplimentary));
                        holder.setImageUrl(R.id.iv_icon, bean.orderGoodThumb, R.drawable.transparent);
                        // A tap on a goods row opens the same package detail as a tap on the whole
                        // card.
                        holder.getView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((LogisticActivity) getActivity()).addFmt(item);
                            }
                        });
                    }
                });
                holder.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((LogisticActivity) getActivity()).addFmt(item);
                    }
                });
            }
        };

        mListView.setBackgroundColor(getResources().getColor(R.color.f3));
        mListView.setAdapter(mAdapter);
        // The data is complete when the fragment is created, so pull-to-refresh and load-more are
        // both turned off.
        mListView.setPullRefreshEnabled(false);
        mListView.setPullLoadEnable(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_recycleview;
    }
}
