/*
 * Binds orders to a two-level expandable list: each group is one order with its supplier name and
 * status, and each child is one ordered product. The last child of every order also carries the
 * order footer with payment stage totals, the order tip and left and right action buttons. Button,
 * review and row taps are not handled here but forwarded to the ExListAdaptOrderFCallBackListener
 * with the group and child positions. After each data swap every group is expanded, so orders
 * always show their products.
 */
package cn.miritra.user.activity.me.order.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.activity.me.car.utils.ExListAdaptCar;
import cn.miritra.user.bean.GoodsOrderBean1;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.UIUtils;

import com.view.xlistview.XExpandableListViewNew;
import com.view.xrecycleview.BitmapManager;

import java.util.List;

public  class ExListAdaptOrderF extends BaseExpandableListAdapter {
	public Context context;
	public List<GoodsOrderBean1.Item> data;
	public LayoutInflater inflater;
	/**
	 * Kept only so notifyDataSetChanged can expand the groups after new data arrives.
	 */
	public XExpandableListViewNew e_listview;

	public List<GoodsOrderBean1.Item> getData() {
		return data;
	}

	public ExListAdaptOrderFCallBackListener onExListAdaptCallBackListener;

	public ExListAdaptOrderF(Context context, XExpandableListViewNew e_listview,
                             List<GoodsOrderBean1.Item> data, ExListAdaptOrderFCallBackListener onExListAdaptCallBackListener)
			throws Exception {
		this.context = context;
		this.e_listview = e_listview;
		this.inflater = LayoutInflater.from(context);
		this.data = data;
		this.onExListAdaptCallBackListener = onExListAdaptCallBackListener;
	}

	/**
	 * Replaces the list, notifies the view, then expands groups 0 to getCount() minus one; any
	 * exception thrown while expanding is ignored.
	 */
	public void notifyDataSetChanged(List<GoodsOrderBean1.Item> list) {
		this.data = list;
		super.notifyDataSetChanged();
		int count = e_listview.getCount();
		try {
			for (int i = 0; i < count; i++) {
				e_listview.expandGroup(i);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public int getGroupCount() {
		// A null list means zero groups, and getGroup and getChild then return null instead of
		// indexing.
		return data == null ? 0 : data.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return data == null ? 0 : data.get(groupPosition).dealOrderGoods.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return data == null ? null : data.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return data == null ? null : data.get(groupPosition).dealOrderGoods
				.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// Holder pattern: views are looked up once when a row is inflated and reused via the tag
		// afterwards.
		ParentVH parentVH = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_order_ct_parent,
					parent, false);
			parentVH = new ParentVH(convertView);
			convertView.setTag(parentVH);
		} else {
			parentVH = (ParentVH) convertView.getTag();
		}

		final GoodsOrderBean1.Item g = data.get(groupPosition);
		// A missing supplier shows an empty name rather than failing.
		parentVH.tv_name_parent.setText(g.supplier == null ? "" : g.supplier.nickName);
		parentVH.tv_staus_parent.setText(g.getStatus());
		// The listener does nothing but makes the header consume taps, so ExpandableListView never
		// receives the group click that would collapse the order.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
		return convertView;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildVH childVH = null;
		try {
			if (convertView == null) {
				convertView = inflater
						.inflate(R.layout.item_order_ct, parent, false);
				childVH = new ChildVH(convertView);
				convertView.setTag(childVH);
			} else {
				childVH = (ChildVH) convertView.getTag();
			}
			final GoodsOrderBean1.Item orderBean = data.get(groupPosition);

			final GoodsOrderBean1.OrderGood dealOrderGood = orderBean.dealOrderGoods
					.get(childPosition);

			// The activity header appears only on the first of consecutive products sharing an
			// activityId; for products with activities A, A, B the header shows on children 0 and
			// 2 and stays hidden on child 1.
			if (dealOrderGood.activity == null) {
				childVH.child_ll_top.setVisibility(View.GONE);
			} else {
				childVH.child_ll_top.setVisibility(View.VISIBLE);
				if (childPosition != 0) {
					GoodsOrderBean1.OrderGood dealOrderGood1 = orderBean.dealOrderGoods
							.get(childPosition - 1);
					if (dealOrderGood1 != null
							&& (dealOrderGood1.activity != null && dealOrderGood.activity.activityId == dealOrderGood1.activity.activityId)) {
						childVH.child_ll_top.setVisibility(View.GONE);
					}
				}
				childVH.child_tv_updata_title
						.setText(""+dealOrderGood.activity.defaultPreferCondition);
				ExListAdaptCar.setChildViewTopLL(context, childVH.child_ll_top_ll,
						dealOrderGood.activity.giftGoods);
			}
			// The divider shows only on products with no activity that are not first in their
			// order.
			childVH.child_lien_goods3.setVisibility(dealOrderGood.activity == null
					&& childPosition != 0 ? View.VISIBLE : View.GONE);

			BitmapManager.displayImageView(childVH.child_img_icon,
					dealOrderGood.goodsThumb);

			StringUtils.setHtmlBText(childVH.child_tv_title_name, 2,
					"" + dealOrderGood.preGoodsName, ""
							+ dealOrderGood.goodsName);
			// A failure here, such as a null goodsAttribute, leaves price and quantity unset for
			// this row while the rest of the binding still runs.
			try {
				childVH.child_tv_title_attr.setText(dealOrderGood.goodsAttribute
						.getAttrs());
				childVH.child_tv_title_a_price.setText("¥"+ StringUtils.format(dealOrderGood.retailPrice));
				childVH.child_tv_title_a_p_num.setText("X" + dealOrderGood.goodsNum);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Review buttons exist only for orders in status 90 or 100; commentStatus "0" gives a
			// red "立即评价" button that reports type 2, anything else a grey "已评价" one.
			if (orderBean.status==90||orderBean.status==100) {
				childVH.child_btn_ping.setVisibility(View.VISIBLE);
				if ("0".equals(dealOrderGood.commentStatus)) {
					childVH.child_btn_ping.setText("立即评价");
					childVH.child_btn_ping.setTextColor(Color
							.parseColor("#dd2828"));
					childVH.child_btn_ping
							.setBackgroundResource(R.drawable.circle_white_red_bg);
					childVH.child_btn_ping.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							onExListAdaptCallBackListener
									.onCallBackLeftOrRigthOrPingLun(
											2,
											groupPosition,
											childPosition);
						}
					});
				} else {
					childVH.child_btn_ping.setText("已评价");
					childVH.child_btn_ping.setTextColor(Color
							.parseColor("#ffffff"));
					childVH.child_btn_ping
							.setBackgroundResource(R.drawable.bg_gray_gray_5r);
					// The listener is cleared because a recycled row may still hold the click
					// handler of an unreviewed product.
					childVH.child_btn_ping.setOnClickListener(null);
				}
			} else {
				childVH.child_btn_ping.setVisibility(View.GONE);
			}



			// The per-item deposit line appears only for presale products while the order is in
			// payment stage 2 or 3.
			if (dealOrderGood.presaleActivity!=null&&(orderBean.orderPayStage.paymentStage==2||orderBean.orderPayStage.paymentStage==3)) {
				childVH.child_tv_title_a_price_dingj.setVisibility(View.VISIBLE);
				childVH.child_tv_title_a_price_dingj.setText(("定金:￥" + dealOrderGood.presaleActivity
						.depositPrice));
			} else {
				childVH.child_tv_title_a_price_dingj.setVisibility(View.GONE);
			}

			SpannableString numSB = null;

			// 是否开始显示底部信息
			if (childPosition == orderBean.dealOrderGoods.size() - 1) {
				GoodsOrderBean1.OrderPayStageBean orderPayStageBean = orderBean.orderPayStage;
				// Hidden first so a recycled row shows the stage block only when one of the three
				// cases below matches; with paymentStage 1 but no presale or status other than 70
				// it stays hidden.
				childVH.child_ll_g_b.setVisibility(View.GONE);
				// Stage 1 presale orders in status 70 show only the delivery deadline, for example
				// "deliverLastTime 前", with both total lines hidden.
				if (orderPayStageBean.paymentStage == 1
						&& dealOrderGood.presaleActivity != null&&orderBean.status==70) {
					childVH.child_ll_g_b.setVisibility(View.VISIBLE);
					childVH.child_tv_g_b_zj.setVisibility(View.GONE);
					childVH.child_tv_g_b_time.setVisibility(View.GONE);
					childVH.child_ll_g_b_time1.setVisibility(View.VISIBLE);
					childVH.child_tv_g_b_time1
							.setText(dealOrderGood.presaleActivity.deliverLastTime+" 前");
				}

				else
				if (orderPayStageBean.paymentStage == 2) {
					// Stage 2 shows the deposit total from payFee of the pay stage and the deposit
					// payment window.
					childVH.child_ll_g_b.setVisibility(View.VISIBLE);
					childVH.child_tv_g_b_zj.setVisibility(View.VISIBLE);
					childVH.child_tv_g_b_time.setVisibility(View.VISIBLE);
					childVH.child_tv_g_b_zj.setText(("定金总计:￥" + orderPayStageBean.payFee));
					childVH.child_tv_g_b_time.setText("定金支付时间：" + orderPayStageBean.startPayTimeDesc
							+ " - " + orderPayStageBean.endPayTimeDesc);
					childVH.child_ll_g_b_time1.setVisibility(View.GONE);
				} else
				if (orderPayStageBean.paymentStage == 3
						&& orderBean.status != 70&& orderBean.status != 80&& orderBean.status != 90&& orderBean.status != 100) {
					childVH.child_ll_g_b.setVisibility(View.VISIBLE);
					childVH.child_tv_g_b_zj.setVisibility(View.VISIBLE);
					childVH.child_tv_g_b_time.setVisibility(View.VISIBLE);
					childVH.child_tv_g_b_zj
							.setText(("尾款总计:￥" + (orderBean.status == 60?orderPayStageBean.payFee:orderBean.payFee)));
					childVH.child_tv_g_b_time
							.setText("尾款支付时间：" + orderPayStageBean.startPayTimeDesc
									+ " - "
									+ orderPayStageBean.endPayTimeDesc);
					childVH.child_ll_g_b_time1.setVisibility(View.GONE);
				}

				// The quantity line and the paid total are set only when a supplier exists;
				// otherwise the recycled row keeps its previous text.
				if (orderBean.supplier != null) {
					// 第一行数量
					childVH.child_tv_num0.setText(getorderTotalString(orderBean.orderTotalString));

					numSB = StringUtils.priceFormat("¥"+ StringUtils.format(orderBean.payFee), 10, 14);
					childVH.child_tv_price.setText(numSB);
				}

				// The footer bar belongs only to the last product of each order.
				childVH.child_ll_bt.setVisibility(View.VISIBLE);
				if (TextUtils.isEmpty(orderBean.orderTip)) {
					childVH.child_tv_left.setVisibility(View.GONE);
				} else {
					childVH.child_tv_left.setText(""+orderBean.orderTip);
					childVH.child_tv_left.setVisibility(View.VISIBLE);
				}

				childVH.child_btn_left.setText(orderBean.getLeftText());
				// Left button taps report type 0 with this group and child position.
				childVH.child_btn_left.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onExListAdaptCallBackListener
								.onCallBackLeftOrRigthOrPingLun(
										0,
										groupPosition,
										childPosition);
					}
				});

				// The right button is reset to its red, enabled state on every bind because a
				// recycled row may have been disabled by setNoStatus.
				childVH.child_btn_right.setBackgroundResource(R.drawable.circle_white_red_bg);
				childVH.child_btn_right.setEnabled(true);
				childVH.child_btn_right.setTextColor(UIUtils
						.getColor(R.color.c_red_dark));

				// Both values are compared as millisecond times to decide whether the balance
				// payment window has opened.
				long dayTime = StringUtils.setLong(orderBean.orderPayStage.startPayTime);
				long curTime = StringUtils.getDateTime().getTime();

				// The right button is greyed and disabled when a status 70 order has ennableRemind
				// other than "1", or when a stage 3, status 60 order is viewed before
				// startPayTime.
				if (orderBean.status==70
						&&!("1".equals(orderBean.ennableRemind)))
				{
					setNoStatus(childVH.child_btn_right);
				} else
				// 付尾款时间未开始
				if (StringUtils.equals(orderBean.orderPayStage.paymentStage, 3)
						&& StringUtils.equals(orderBean.status, 60)
						&& curTime < dayTime) {
					setNoStatus(childVH.child_btn_right);
				}

				childVH.child_btn_right.setText(orderBean.getRightText());
				childVH.child_btn_right.setVisibility(View.VISIBLE);

				// Orders in status 90 show no right button even after its text and visibility are
				// set above.
				if (StringUtils.equals(orderBean.status, 90)) {
					childVH.child_btn_right.setVisibility(View.GONE);
				}
				// Right button taps report type 1.
				childVH.child_btn_right
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								onExListAdaptCallBackListener
										.onCallBackLeftOrRigthOrPingLun(
												1,
												groupPosition,
												childPosition);
							}
						});
			} else {
				// Rows that are not last in their order must hide both footer parts, since the
				// view may come from a recycled last row.
				childVH.child_ll_bt.setVisibility(View.GONE);
				childVH.child_ll_g_b.setVisibility(View.GONE);
			}

			// Tapping the product opens the order by numeric id; orderId must parse as an integer
			// when the tap happens.
			childVH.child_ll_root_view
			.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onExListAdaptCallBackListener
							.onStartOrderDes(Integer
									.parseInt(dealOrderGood.orderId));
				}
			});

		} catch (Exception e) {
			LG.e("ExListAdaptOrderF=====setStart");
			e.printStackTrace();
		}
		return convertView;
	}


	/**
	 * Shared greyed-out look: gray background, white text and disabled, so taps no longer reach
	 * the click listener.
	 */
	public static void setNoStatus(Button btnStatus) {
		try {
			btnStatus.setBackgroundResource(R.drawable.bg_gray_gray_5r);
			btnStatus.setEnabled(false);
			btnStatus.setTextColor(UIUtils
					.getColor(R.color.white));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Keeps only the text up to the first ": " and re-adds the separator, so "Qty: 3 items"
	 * becomes "Qty: "; text without ": " is returned unchanged.
	 */
	public static String getorderTotalString(String orderTotalString) {
		try {
			if (!TextUtils.isEmpty(orderTotalString)) {
				if (orderTotalString.contains(": ")) {
					String[] tt = orderTotalString.split(": ");
					if (tt.length > 0) {
						orderTotalString = tt[0] + ": ";
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "" + orderTotalString;
	}

	/**
	 * Caches the two header text views of an order group.
	 */
	public static class ParentVH {
		private ParentVH(View convertView) {
			tv_name_parent = (TextView) convertView
					.findViewById(R.id.tv_name_parent);
			tv_staus_parent = (TextView) convertView
					.findViewById(R.id.tv_staus_parent);
		}

		public TextView tv_name_parent;
		public TextView tv_staus_parent;
	}

	/**
	 * Caches every view of a product row, including the footer views that only the last child
	 * fills in.
	 */
	public static class ChildVH {
		private ChildVH(View convertView) {
			child_ll_top = (LinearLayout) convertView
					.findViewById(R.id.child_ll_top);
			child_tv_updata_title = (TextView) convertView
					.findViewById(R.id.child_tv_updata_title);
			child_ll_top_ll = (LinearLayout) convertView
					.findViewById(R.id.child_ll_top_ll);
			child_lien_goods3 = convertView
					.findViewById(R.id.child_lien_goods3);

			child_ll_root_view = (LinearLayout) convertView
					.findViewById(R.id.child_ll_root_view);// 跳转订单布局
			child_img_icon = (ImageView) convertView
					.findViewById(R.id.child_img_icon);// 图标
			child_tv_title_name = (TextView) convertView
					.findViewById(R.id.child_tv_title_name);// 商品名字

			child_tv_title_attr = (TextView) convertView
					.findViewById(R.id.child_tv_title_attr);// 商品属性
			child_tv_title_a_price = (TextView) convertView
					.findViewById(R.id.child_tv_title_a_price);// 商品售价
			child_tv_title_a_price_dingj = (TextView) convertView
					.findViewById(R.id.child_tv_title_a_price_dingj);// 定金
			child_tv_title_a_p_num = (TextView) convertView
					.findViewById(R.id.child_tv_title_a_p_num);
			child_btn_ping = (Button) convertView.findViewById(R.id.child_btn_ping); //立即评价

			child_ll_g_b = (LinearLayout) convertView
					.findViewById(R.id.child_ll_g_b);

			child_tv_g_b_zj = (TextView) convertView
					.findViewById(R.id.child_tv_g_b_zj);

			child_tv_g_b_time = (TextView) convertView
					.findViewById(R.id.child_tv_g_b_time);

			child_ll_g_b_time1 = (LinearLayout) convertView
					.findViewById(R.id.child_ll_g_b_time1);

			child_tv_g_b_time1 = (TextView) convertView
					.findViewById(R.id.child_tv_g_b_time1);

			child_ll_bt = (LinearLayout) convertView
					.findViewById(R.id.child_ll_bt);// 尾部
			child_tv_num0 = (TextView) convertView
					.findViewById(R.id.child_tv_num0);

			child_tv_price = (TextView) convertView
					.findViewById(R.id.child_tv_price);// 合计支付

			child_tv_left = (TextView) convertView
					.findViewById(R.id.child_tv_left);
			child_btn_left = (Button) convertView
					.findViewById(R.id.child_btn_left);
			child_btn_right = (Button) convertView
					.findViewById(R.id.child_btn_right);
		}

		public LinearLayout child_ll_top; // 赠送详情的布局
		public TextView child_tv_updata_title; // 活动描述
		public LinearLayout child_ll_top_ll; // 赠送商品的父布局
		public View child_lien_goods3;
		public LinearLayout child_ll_root_view; // 跳转订单布局
		public ImageView child_img_icon; // 图标
		public TextView child_tv_title_name; // 商品名字
		public TextView child_tv_title_attr; // 颜色，尺寸 等
		public TextView child_tv_title_a_price; // 单价
		public TextView child_tv_title_a_p_num; // 数量
		public TextView child_tv_title_a_price_dingj; // 定金 单价
		public Button child_btn_ping; //立即评价

		public LinearLayout child_ll_g_b;
		public TextView child_tv_g_b_zj; // 总计
		public TextView child_tv_g_b_time; // 支付时间

		public LinearLayout child_ll_g_b_time1;
		public TextView child_tv_g_b_time1;

		public LinearLayout child_ll_bt; // 底部布局
		public TextView child_tv_num0;
		public TextView child_tv_price; // 合计支付
		public TextView child_tv_left; // 提示
		public Button child_btn_left;
		public Button child_btn_right;

	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
