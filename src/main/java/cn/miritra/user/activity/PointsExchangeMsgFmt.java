/*
 * Shows the signed-in user's name, avatar and point balance above a paged list of exchange
 * messages, each tied to an order, for the message category passed in the arguments. initData
 * builds the shared request parameters, initViews wires the list and the loading manager, and the
 * list's refresh and load-more callbacks send requests through Ajson. Results come back through
 * netRequestSuccessed or netRequestFialed. The page value in parameter, set before each request,
 * tells the success callback whether to replace the rows or append to them. The manager switches
 * between loading, empty, retry and content views around the list.
 */
package cn.miritra.user.activity;

import android.text.Spannable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.miritra.user.R;
import cn.miritra.user.application.Users;
import cn.miritra.user.base.BaseFmt;
import cn.miritra.user.bean.BaseDataParameter;
import cn.miritra.user.bean.CpsOrderBean;
import cn.miritra.user.bean.CpsOrderGoodsDetailsBean;
import cn.miritra.user.bean.MessDetailRespon;
import cn.miritra.user.bean.MessageBean;
import cn.miritra.user.bean.MessageData;
import cn.miritra.user.bean.MessageItem;
import cn.miritra.user.bean.PointAccountBean;
import cn.miritra.user.modelJsonRequest.Ajson;
import cn.miritra.user.modelJsonRequest.AjsonResult;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.TargetInfoUtils;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.loading.LoadingAndRetryManager;
import cn.miritra.user.view.loading.OnLoadingAndRetryListener;

import com.aldelia.comm.utils.TextViewUtils;
import com.view.xrecycleview.BitmapManager;
import com.view.xrecycleview.RcyBaseHolder;
import com.view.xrecycleview.RcyQuickAdapter;
import com.view.xrecycleview.XRecyclerView;

import java.util.List;

public class PointsExchangeMsgFmt extends BaseFmt implements XRecyclerView.LoadingListener, AjsonResult {
    public LoadingAndRetryManager manager;
    public ImageView mIvIcon;
    public TextView mTvName;
    public TextView mTvDes;
    public TextView mTvPoints;
    public XRecyclerView mListView;
    public RcyQuickAdapter<MessageBean> mAdapter;
    public Ajson ajson;
    /**
     * Shared by every request: onRefresh and onLoadMore set page, and netRequestSuccessed reads it
     * back to tell a first page from a later one.
     */
    public BaseDataParameter parameter;
    /**
     * Holds the last successful response; onLoadMore takes the next page number from it, so a
     * success must have arrived before load-more is used.
     */
    public MessDetailRespon bean;

    @Override
    public void initData() {
        // Passing this as the AjsonResult makes request results arrive in netRequestSuccessed or
        // netRequestFialed.
        ajson = new Ajson(this);
        // The arguments must carry a MessageItem under "data"; only its msgCatId is kept for the
        // requests.
        MessageItem item = (MessageItem) getArguments().getSerializable("data");
        parameter = new BaseDataParameter();
        parameter.page = "1";
        // Requests start at page 1 with up to 50 messages per page.
        parameter.limit = "50";
        parameter.msgCatId = item.msgCatId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fmt_point_exg_msg;
    }

    @Override
    public void initViews() {
        mIvIcon = (ImageView) findViewById(R.id.m_iv_icon);
        mTvName = (TextView) findViewById(R.id.m_tv_name);
        mTvDes = (TextView) findViewById(R.id.m_tv_des);
        // Stays hidden until a response carries expiring text that can be split and coloured.
        mTvDes.setVisibility(View.GONE);
        mTvPoints = (TextView) findViewById(R.id.m_tv_points);
        Users users = SPUtils.getUserInfo();
        // With no stored user, the name and avatar keep what the layout shows.
        if (users != null) {
            setText(mTvName, users.userName);
            BitmapManager.displayCircleImage(mIvIcon, users.avatar, R.drawable.account_avatar);
        }
        mListView = (XRecyclerView) findViewById(R.id.xrecyce_view);
        mListView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no data; rows are added only in netRequestSuccessed.
        mAdapter = new RcyQuickAdapter<MessageBean>(null, R.layout.item_point_exg_mag) {
            @Override
            public void convert(RcyBaseHolder holder, MessageBean data, int position) {
                CpsOrderBean cpsOrder = data.cpsOrder;
                if (cpsOrder != null) {
                    holder.setText(R.id.m_tv_orderno, "订单号:" + cpsOrder.orderNumber);
                    // Concatenating with "" turns a null field into the text "null" instead of
                    // throwing.
                    holder.setText(R.id.m_tv_status, "" + cpsOrder.totalStatus);
                    holder.setText(R.id.m_tv_code, "券码：" + cpsOrder.redeemCode);
                    List<CpsOrderGoodsDetailsBean> cpsOrderGoodsDetails = cpsOrder.cpsOrderGoodsDetails;
                    if (cpsOrderGoodsDetails != null && cpsOrderGoodsDetails.size() > 0) {
                        // Only the first goods entry of an order is shown. Orders with no goods
                        // clear those row views.
                        CpsOrderGoodsDetailsBean bean = cpsOrderGoodsDetails.get(0);
                        holder.setText(R.id.m_tv_name, "" + bean.goodsName);
                        holder.setText(R.id.m_tv_num, "" + bean.goodsQuantity);
                        holder.setText(R.id.m_tv_points, bean.integralPrice + "积分＋" + bean.cashPrice + "元（含运费" + bean.freightPrice + "元）");
                        holder.setCircleImageView(R.id.m_iv_icon, "" + bean.goodsImg, R.drawable.trans);
                    } else {
                        holder.setText(R.id.m_tv_name, "");
                        holder.setText(R.id.m_tv_num, "");
                        holder.setText(R.id.m_tv_points, "");
                        holder.setCircleImageView(R.id.m_iv_icon, "", R.drawable.trans);
                    }
                } else {
                    // Rows are reused, so a message without an order blanks every view; otherwise
                    // values from an earlier binding would stay visible.
                    holder.setText(R.id.m_tv_orderno, "");
                    holder.setText(R.id.m_tv_status, "");
                    holder.setText(R.id.m_tv_code, "");
                    holder.setText(R.id.m_tv_name, "");
                    holder.setText(R.id.m_tv_num, "");
                    holder.setText(R.id.m_tv_points, "");
                    holder.setCircleImageView(R.id.m_iv_icon, "", R.drawable.trans);
                }
                // 点击
                holder.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click target comes from the message itself, so it works whether or
                        // not the row has an order.
                        TargetInfoUtils.targetClick(mActivity, data.targetType, data.targetId);
                    }
                });
            }
        };
        mListView.setAdapter(mAdapter);
        mListView.setLoadingListener(this);
        // dip2px converts 40 dp to pixels for the automatic refresh, which leads to the first
        // request.
        mListView.autoRefresh(UIUtils.dip2px(40));

        // Wraps the list: the empty layout carries its own message, and the retry button shows
        // loading again and repeats the automatic refresh.
        manager = LoadingAndRetryManager.generate(mListView, new OnLoadingAndRetryListener() {

            @Override
            public View generateEmptyLayout() {
                View inflate = View.inflate(mActivity, R.layout.act_order_empty, null);
                TextView viewById = (TextView) inflate.findViewById(R.id.id_tv_content);
                viewById.setText("您还没有兑换记录哦\n赶快去兑换吧");
                return inflate;
            }

            @Override
            public void setRetryEvent(View retryView) {
                View btnRetry = retryView.findViewById(R.id.id_btn_retry);
                btnRetry.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        manager.showLoading();
                        mListView.autoRefresh(UIUtils.dip2px(40));
                    }
                });
            }
        });
        // Loading stays on screen until a callback chooses empty, retry or content.
        manager.showLoading();
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page "1", which makes the success callback clear the old
        // rows.
        parameter.page = "1";
        ajson.msgDetailList(parameter);
    }

    @Override
    public void onLoadMore() {
        // For example, if the last response named page 3 as nextPage, this request asks for page 3
        // with the same category and limit.
        parameter.page = bean.data.nextPage;
        ajson.msgDetailList(parameter);
    }

    @Override
    public void netRequestSuccessed(String requestTag, Object object) {
        // A null result shows the empty view whatever page was asked for.
        if (object == null) {
            manager.showEmpty();
        } else if (object instanceof MessDetailRespon) {
            bean = (MessDetailRespon) object;
            MessageData data = bean.data;
            PointAccountBean pointAccount = data.pointAccount;
            if (pointAccount != null) {
                // The balance is updated from every response that carries a point account,
                // including later pages.
                setText(mTvPoints, pointAccount.availableAmount);
                try {
                    String expiringDesc = pointAccount.expiringDesc;
                    // Splits at the first "积": "AB积CD" gives "AB" and "积CD". Without that
                    // character indexOf returns -1, substring throws, and the catch leaves the
                    // description as it was; a null text ends the same way.
                    String str1 = expiringDesc.substring(0, expiringDesc.indexOf("积"));
                    String str2 = expiringDesc.substring(expiringDesc.indexOf("积"));
                    Spannable spannable = TextViewUtils.changeColor("", "" + str1, str2, "FF7D20");
                    mTvDes.setVisibility(View.VISIBLE);
                    mTvDes.setText(spannable);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            List<MessageBean> items = data.items;
            // An empty page shows the empty view only for page 1, so rows already loaded stay;
            // load-more is turned off and both indicators stop either way.
            if (items == null || items.size() == 0) {
                if ("1".equals(parameter.page))
                    manager.showEmpty();
                mListView.setPullLoadEnable(false);
                mListView.stopRefresh();
                mListView.stopLoadMore();
                return;
            }
            manager.showContent();

            // After pages 1 and 2 have loaded, a refresh sets page "1", so both are cleared before
            // the new first page is added.
            if ("1".equals(parameter.page)) {
                mAdapter.clear();
                mListView.stopRefresh();
            }
            mListView.stopLoadMore();
            mAdapter.addAll(bean.data.items);
            // Load-more stays on only while the response reports another page.
            mListView.setPullLoadEnable(bean.data.hasNextPage);
        }
    }

    @Override
    public void netRequestFialed() {
        // Both indicators are stopped so a failed refresh or load-more doesn't keep spinning.
        manager.showRetry();
        mListView.stopRefresh();
        mListView.stopLoadMore();
    }
}
