/*
 * Binds after-sale service records into a RecyclerView list. Each record's serviceStatus becomes a
 * status label, a query button and up to two action buttons. Clicks open fragments on the hosting
 * BaseCyFmtActivity, start the logistics screen or send a request. The adapter is itself the
 * AjsonResult for its single Ajson instance, so cancel and confirm-receipt requests both come back
 * through netRequestSuccessed, which tells them apart by the request url. On a Boolean result it
 * posts a refresh event on EventBus and flags the ASProgressAct host for refresh.
 */
package cn.miritra.user.adapter.normal;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import cn.miritra.user.R;
import cn.miritra.user.activity.me.LogisticActivity;
import cn.miritra.user.activity.me.aftersale.ASPraiseFmt;
import cn.miritra.user.activity.me.aftersale.ASProDetailFmt;
import cn.miritra.user.activity.me.aftersale.ASProgressAct;
import cn.miritra.user.activity.me.aftersale.CommitLogisFmt;
import cn.miritra.user.activity.me.aftersale.PayQueryFmt;
import cn.miritra.user.base.cy.BaseCyFmtActivity;
import cn.miritra.user.bean.ServicescheduleList;
import cn.miritra.user.modelJsonRequest.Ajson;
import cn.miritra.user.modelJsonRequest.AjsonResult;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.dialog.LoadingDialog;
import cn.miritra.user.view.dialog.NormalDialg;

import com.view.xrecycleview.BitmapManager;
import com.view.xrecycleview.RcyBaseHolder;
import com.view.xrecycleview.RcyQuickAdapter;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ASPListAdater extends RcyQuickAdapter<ServicescheduleList.Items> implements AjsonResult {
    public	BaseCyFmtActivity	mActivity;
	public LoadingDialog dialogManager;
	public Ajson ajson;

	/**
	 * Builds the loading dialog and the Ajson client once per adapter. Casting mContext to
	 * BaseCyFmtActivity here means a context of any other kind fails at construction.
	 */
	public ASPListAdater(List<ServicescheduleList.Items> mDatas, int layoutId, Context mContext) {
		super(mDatas, layoutId, mContext);
		dialogManager = new LoadingDialog(mContext);
		mActivity = (BaseCyFmtActivity) mContext;
		ajson = new Ajson(this);
	}

	@Override
	public void convert(RcyBaseHolder holder, final ServicescheduleList.Items bean, int position) {
        // Only the first row shows the head divider.
        holder.setVisible(R.id.line_head,position==0);
		holder.setText(R.id.tv_orderNum, bean.serviceNumber);
		BitmapManager.displayImage((ImageView) holder.getView(R.id.iv_icon), bean.orderGoods.goodsThumb, R.drawable.white);
		holder.setText(R.id.tv_name, bean.orderGoods.goodsName);
		holder.setText(R.id.tv_price, "申请时间："+ StringUtils.getTime(bean.serviceApplyTime));
		// The query button reads 退款详情 for a finished refund (type "3", status "100") and 确认收货
		// otherwise. The next line hides it unless the row is a finished refund or has status
		// "80", so 确认收货 only ever appears for status "80".
		holder.setText(R.id.btn_query, ("3".equals(bean.serviceType) && "100".equals(bean.serviceStatus)) ? "退款详情" : "确认收货");
		holder.setVisible(R.id.btn_query, ("3".equals(bean.serviceType) && "100".equals(bean.serviceStatus)) || "80".equals(bean.serviceStatus));
		// Captured as final so the click listener below can branch on it.
		final String serviceStatus = bean.serviceStatus;
		holder.setOnClickListener(R.id.btn_query, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Status "80" confirms receipt; the only other case where this button is visible
				// is the finished refund, which opens the refund detail fragment.
				if ("80".equals(serviceStatus)) {
					receivedGoods(bean.serviceId);
				} else {
					mActivity.addFragment(PayQueryFmt.newInstance(bean.serviceId, null));
				}
			}
		});

		Button btn_commit = (Button) holder.getView(R.id.btn_commit);
		Button btn_detail = (Button) holder.getView(R.id.btn_detail);
		// Starts from an empty primary action and the 进度查询 detail button; each case below
		// overrides them, and an empty text later hides its button.
		String btnText1 = "", btnText2 = "进度查询";
		// For example, status "40" sets btnText1 to 填写物流 and keeps 进度查询, so both buttons show;
		// status "20" leaves only 进度查询; status "0" hides both.
		switch (serviceStatus) {
			case "0":
				btnText1 = "";
				btnText2 = "";
				holder.setText(R.id.tv_orderState, "未申请");
				break;
			case "10":
				btnText1 = "取消申请";
				holder.setText(R.id.tv_orderState, "等待审核中");
				break;
			case "20":
				btnText1 = "";
				holder.setText(R.id.tv_orderState, "已取消");
				break;
			case "30":
				btnText1 = "";
				holder.setText(R.id.tv_orderState, "审核不通过");
				break;
			case "40":
				btnText1 = "填写物流";
				holder.setText(R.id.tv_orderState, "审核通过");
				break;
			case "60":
				btnText1 = "查看物流";
				holder.setText(R.id.tv_orderState, "买家已寄回");
				break;
			case "70":
				btnText1 = "查看物流";
				holder.setText(R.id.tv_orderState, "卖家已收货");
				break;
			case "80":
				btnText1 = "查看物流";
				holder.setText(R.id.tv_orderState, "卖家已寄回");
				break;
			case "100":
				btnText1 = "1".equals(bean.isCommented) ? "已评价" : "去评价";
				holder.setText(R.id.tv_orderState, "已完成");
				break;
			// Unlisted statuses hide the detail button and set no state text.
			default:
				btnText2 = "";
				break;
		}

		btn_detail.setText(btnText2);
		btn_commit.setText(btnText1);

		btn_commit.setVisibility(StringUtils.isEmpty(btnText1) ? View.GONE : View.VISIBLE);
		btn_detail.setVisibility(StringUtils.isEmpty(btnText2) ? View.GONE : View.VISIBLE);
		btn_detail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mActivity.addFragment(ASProDetailFmt.newInstance(bean.serviceId));
			}
		});

		// Resets to the red style on every bind because holders are reused; only a finished row
		// with isCommented "1" switches to the grey style below.
		btn_commit.setBackgroundResource(R.drawable.bg_white_red_5r);
		btn_commit.setTextColor(UIUtils.getColor(R.color.c_red_dark));
		if ("100".equals(bean.serviceStatus) && "1".equals(bean.isCommented)) {
			btn_commit.setBackgroundResource(R.drawable.bg_c_d8_c_d8_4r);
			btn_commit.setTextColor(UIUtils.getColor(R.color.white));
		}
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Branches on the same codes as the label switch. Statuses "20" and "30" give no
                // button text, so the button is gone and gets no clicks. Status "100" opens the
                // praise fragment only while isCommented is "0".
                switch (bean.serviceStatus) {
                    case "10":
                        //取消申请
                        cancleOrDer(bean.serviceId);
                        break;
                    case "20":
                        //已取消

                        break;
                    case "30":
                        //审核不通过
                        break;
                    case "40":
                        //审核通过
                        //            申请退款状态 “40”时,买家填写物流信息
                        logisCommit(bean.serviceId);
                        break;
                    case "60":
                        //物流查询
                        checkLogis(bean.serviceId, bean.orderGoods.goodsThumb);
                        break;
                    case "70":
                        checkLogis(bean.serviceId, bean.orderGoods.goodsThumb);
                        //卖家已收货
                        break;
                    case "80":
                        checkLogis(bean.serviceId, bean.orderGoods.goodsThumb);
                        //卖家已寄回
                        break;
                    case "100":
                        //已完成
                        if ("0".equals(bean.isCommented)) {
                            praiseOrder(bean);
                        }
                        break;
                }
            }
        });
	}

	/**
	 * Asks for confirmation and sends the cancel request only after OK; the answer arrives in
	 * netRequestSuccessed.
	 */
	private void cancleOrDer(final String serviceId) {
		new NormalDialg(mActivity, "确定取消申请？") {
			@Override
			public void afterOkClick() {
				ajson.servicecancelServiceApply(serviceId);
			}
		}.show();
	}

	private void logisCommit(String serviceId) {
		mActivity.addFragment(CommitLogisFmt.newInstance(serviceId));
	}

	private void praiseOrder(ServicescheduleList.Items bean) {
		mActivity.addFragment(ASPraiseFmt.newInstance(bean));
	}

	/**
	 * Uses the same confirm-then-request pattern for confirming receipt, warning the user to
	 * confirm only after the goods arrive.
	 */
	private void receivedGoods(final String serviceId) {
		new NormalDialg(mActivity, "请您收到货后再点击“确定”，否则可能钱货两空！") {
			@Override
			public void afterOkClick() {
				ajson.getASConfirm(serviceId);
			}
		}.show();
	}

	/**
	 * Opens LogisticActivity with the service id as its order id and logistics type 1.
	 */
	private void checkLogis(String serviceId, String goodsThumb) {
		mActivity.startActivity(new Intent(mActivity,
				LogisticActivity.class).putExtra(LogisticActivity.ORDERID, serviceId).putExtra(LogisticActivity.LOGISTYPE, 1));
	}

	@Override
	public void netRequestFialed() {
		TSUtil.show();
		dialogManager.dismiss();
	}

	@Override
	public void netRequestSuccessed(String url, Object result) {
		// Only a Boolean result counts as success: a url containing "comfirm" is the receipt
		// confirmation, and any other is the cancel request. Other result types only close the
		// dialog.
		try {
			if (result instanceof Boolean) {
				if (url.contains("comfirm")) {
					TSUtil.show("确认收货成功");
				} else {
					TSUtil.show("取消成功");
				}
				// The event string and the refresh flag let the list screen reload after the
				// status change. Any exception here, such as a host that is not ASProgressAct, is
				// printed and the dialog still closes.
				EventBus.getDefault().post("canleOrderCompletedandrefresh");
				((ASProgressAct) mTContext).setIsRefresh(Boolean.TRUE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		dialogManager.dismiss();
	}

}
