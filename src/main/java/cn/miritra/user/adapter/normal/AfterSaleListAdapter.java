/*
 * Lists orders for after-sale selection. Each order row shows its number, time and state, and
 * fills a nested MyListView with the order's goods through the inner AfterSaleGoodItemAdapter.
 * Each goods row gets an 申请售后 button whose style and click depend on isOrderServiceAllowed. A
 * click on an allowed item starts ASApplyAct with the order id and the order goods id.
 */
package cn.miritra.user.adapter.normal;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import cn.miritra.user.R;
import cn.miritra.user.activity.me.aftersale.ASApplyAct;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.bean.GoodsOrderBean1;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.MyListView;

import com.view.xrecycleview.BitmapManager;
import com.view.xrecycleview.RcyBaseHolder;
import com.view.xrecycleview.RcyQuickAdapter;

import java.util.List;

public class AfterSaleListAdapter extends RcyQuickAdapter<GoodsOrderBean1.Item> {

	public AfterSaleListAdapter(Context mContext, int layoutId, List mDatas) {
		super(mDatas, layoutId, mContext);
	}

	@Override
	public void convert(RcyBaseHolder holder, GoodsOrderBean1.Item bean, int position) {
		// Any exception while binding a row is printed, and the row is left partly filled instead
		// of breaking the list.
		try {
			holder.setText(R.id.tv_orderNum, bean.orderNumber);
			holder.setText(R.id.tv_orderTime, StringUtils.getTime(bean.createTime, "yyyy-MM-dd HH:mm"));
			holder.setText(R.id.tv_orderState, bean.statusName + "");
			final MyListView lv = (MyListView) holder.getView(R.id.lv_item);
			// A new inner adapter is built on every bind, so the nested list always shows this
			// row's dealOrderGoods even when the holder is reused.
			lv.setAdapter(new AfterSaleGoodItemAdapter(mTContext, R.layout.item_gods_order, bean.dealOrderGoods));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public class AfterSaleGoodItemAdapter extends QuickAdapter<GoodsOrderBean1.OrderGood> {
		public AfterSaleGoodItemAdapter(Context mContext, int layoutId, List<GoodsOrderBean1.OrderGood> mDatas) {
			super(mContext, layoutId, mDatas);
		}

		@Override
		public void convert(BaseAdapterHelper helper, GoodsOrderBean1.OrderGood good) {
			BitmapManager.displayImage((ImageView) helper.getView(R.id.id_iv_icon), good.goodsThumb, R.drawable.trans);
			helper.setText(R.id.id_tv_title, good.goodsName);
			helper.setText(R.id.id_tv_attr, "数量：x" + good.afsAbleGoodsNum);
			helper.setText(R.id.tv_price, "¥ " + StringUtils.format(good.applyableGoodsFee));
			helper.setText(R.id.id_btn_evaluate, "申请售后");
			// Allowed items ("1") get the normal background with c66 text; all others get the grey
			// background with white text.
			helper.setBackgroundRes(R.id.id_btn_evaluate, "1".equals(good.isOrderServiceAllowed) ? R.drawable.invoice_type_back_goods_bg : R.drawable.bg_c_d8_c_d8_4r);
			helper.setTextColor(R.id.id_btn_evaluate, UIUtils.getColor("1".equals(good.isOrderServiceAllowed) ? R.color.c66 : R.color.white));

			helper.setOnClickListener(R.id.id_btn_evaluate, new ASApplyBtnLisenter(good));
		}

	}

	/**
	 * 申请售后
	 */
	public class ASApplyBtnLisenter implements View.OnClickListener {
		public GoodsOrderBean1.OrderGood	mGoodBean;

		public ASApplyBtnLisenter(GoodsOrderBean1.OrderGood bean) {
			mGoodBean = bean;
		}

		@Override
		public void onClick(View v) {
			// Disallowed items still carry the listener, but a click on them does nothing.
			if ("1".equals(mGoodBean.isOrderServiceAllowed)) {
				mTContext.startActivity(new Intent(mTContext,
						ASApplyAct.class).putExtra("orderId", mGoodBean.orderId).putExtra("orderGoodsId", mGoodBean.orderGoodsId));
			}

		}
	}
}
