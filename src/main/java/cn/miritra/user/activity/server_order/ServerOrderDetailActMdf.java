/*
 * Shows one service order's details and lets the user act on it according to its status.
 * doOnLoadData reads the order id from the launching intent and fetches the order through
 * ServerOrderDetailPct, keeping the response in sodd and its data in mData. afterSucceedView then
 * binds the views, fills them from mData and attaches listeners, so that order of steps matters. A
 * single button is labelled and routed by mData.statusType to payment, cancellation, the refund
 * view, rating submission or reopening the shop. Ratings are sent through ServerOrderDetailBiz,
 * which reports back via the INet callbacks implemented here.
 */
package cn.miritra.user.activity.server_order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.activity.login.LoginActivity;
import cn.miritra.user.activity.shop.LoactionShop;
import cn.miritra.user.activity.shop.ShopDetailActivity;
import cn.miritra.user.bean.BaseRData;
import cn.miritra.user.bean.BespeakListItems;
import cn.miritra.user.bean.ServerOrderDetailData;
import cn.miritra.user.bean.SorderUserCommentContent;
import cn.miritra.user.bean.store.CommitData;
import cn.miritra.user.bean.store.SorderServiceVOs;
import cn.miritra.user.biz.ServerOrderDetailBiz;
import cn.miritra.user.presenter.INet;
import cn.miritra.user.protocol.ServerOrderDetailPct;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.ServerUtil;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.countdown.CountdownView;
import cn.miritra.user.view.flowlayout.FlowLayout;
import cn.miritra.user.view.flowlayout.TagAdapter;
import cn.miritra.user.view.flowlayout.TagFlowLayout;
import cn.miritra.user.view.loading.PagerState;

import com.aldelia.comm.utils.CreateBitMap;
import com.utils.CTRatingBar;
import com.view.xrecycleview.BitmapManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 服务订单详情
 */
public class ServerOrderDetailActMdf extends TitleActivity implements INet {
    /**
     * Order id taken from the intent extra "orderId"; an empty value makes loading report EMPTY.
     */
    public String orderId;
    /**
     * Optional list item passed as the "item" extra; openPay does nothing while it is null.
     */
    public BespeakListItems item;
    public FrameLayout mFlPart1;
    public FrameLayout mFlPart2;
    public FrameLayout mFlPart3;
    public FrameLayout mFlPart4;
    public Button mBtn;
    public TextView mTvCode;
    public ImageView mIvCode;
    public TextView mTvStatus;
    public TextView mTvPrice;
    public TextView mTvDesc;
    public TextView mTvServerOrderno;
    public TextView mTvCreateTime;
    public LinearLayout mLlFinishTime;
    public TextView mTvFinishTime;
    public LinearLayout mLlPing;
    public CTRatingBar mRbStars;
    public TextView mTvChoseTags;
    public LinearLayout mLlTags;
    public TagFlowLayout mTabLayout;
    public EditText mEtContent;
    public TextView mTvCount;
    public TextView mTvContacts;
    public TextView mTvContactsPhone;
    public LinearLayout mLlLoaction;
    public LinearLayout mLlMsgContent;
    public ServerOrderDetailPct pct;
    public ImageView mIvIcon;
    public TextView mTvName;
    public TextView mTvServerTime;
    public TextView mTvAddr;
    public ImageView mIvCall;
    public ServerOrderDetailBiz biz;
    public BaseRData baseData;
    /**
     * Order payload loaded in doOnLoadData; handlers return early when it or its businessInfo is
     * null.
     */
    public ServerOrderDetailData.DataBean mData;
    /**
     * Tag adapter, created only for statusType 5 or 6 when the matching tag list is non-empty; the
     * rating listener and goPing both use it.
     */
    public TagAdapter<SorderUserCommentContent> mTagAdapter;
    public List<SorderUserCommentContent> mDatas;
    public RelativeLayout mRlLoaction;
    public LinearLayout mLlTime;
    public CountdownView mCv;
    /**
     * Full response, kept because the payment countdown needs its head.responseTime.
     */
    public ServerOrderDetailData sodd;

    @Override
    public void onCreateBefore() {
        // biz receives this activity, so its rating request reports through onBefore, onAfter,
        // onSussued and onFailed.
        biz = new ServerOrderDetailBiz(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the payment countdown so it does not keep running after the screen is destroyed.
        if (mCv != null) {
            mCv.stop();
        }
    }

    @Override
    public View initSucceedView() {
        return UIUtils.inflate(R.layout.act_server_order_detail_mdf);
    }

    /**
     * Binds every view field; must run before setViewDatas and initEvents, which dereference them.
     */
    private void findViews() {
        mFlPart1 = (FrameLayout) findViewById(R.id.m_fl_part1);
        mFlPart2 = (FrameLayout) findViewById(R.id.m_fl_part2);
        mFlPart3 = (FrameLayout) findViewById(R.id.m_fl_part3);
        mFlPart4 = (FrameLayout) findViewById(R.id.m_fl_part4);
        mBtn = (Button) findViewById(R.id.m_btn);
        mTvCode = (TextView) findViewById(R.id.m_tv_code);
        mIvCode = (ImageView) findViewById(R.id.m_iv_code);
        mTvStatus = (TextView) findViewById(R.id.m_tv_status);
        mTvPrice = (TextView) findViewById(R.id.m_tv_price);
        mTvDesc = (TextView) findViewById(R.id.m_tv_desc);
        mTvServerOrderno = (TextView) findViewById(R.id.m_tv_server_orderno);
        mTvCreateTime = (TextView) findViewById(R.id.m_tv_create_time);
        mLlFinishTime = (LinearLayout) findViewById(R.id.m_ll_finish_time);
        mTvFinishTime = (TextView) findViewById(R.id.m_tv_finish_time);
        mLlPing = (LinearLayout) findViewById(R.id.m_ll_ping);
        mRbStars = (CTRatingBar) findViewById(R.id.m_rb_stars);
        mTvChoseTags = (TextView) findViewById(R.id.m_tv_chose_tags);
        mLlTags = (LinearLayout) findViewById(R.id.m_ll_tags);
        mTabLayout = (TagFlowLayout) findViewById(R.id.m_tab_layout);
        mEtContent = (EditText) findViewById(R.id.m_et_content);
        mTvCount = (TextView) findViewById(R.id.m_tv_count);
        mTvContacts = (TextView) findViewById(R.id.m_tv_contacts);
        mTvContactsPhone = (TextView) findViewById(R.id.m_tv_contacts_phone);
        mLlLoaction = (LinearLayout) findViewById(R.id.m_ll_loaction);
        mLlMsgContent = (LinearLayout) findViewById(R.id.m_ll_msg_content);
        mIvIcon = (ImageView) findViewById(R.id.m_iv_icon);
        mTvName = (TextView) findViewById(R.id.m_tv_name);
        mTvServerTime = (TextView) findViewById(R.id.m_tv_server_time);
        mTvAddr = (TextView) findViewById(R.id.m_tv_addr);
        mRlLoaction = (RelativeLayout) findViewById(R.id.m_rl_loaction);
        mIvCall = (ImageView) findViewById(R.id.m_iv_call);
        mLlTime = (LinearLayout) findViewById(R.id.m_ll_time);
        mCv = (CountdownView) findViewById(R.id.m_cdv);
    }

    /**
     * Maps the load outcome to a page state: EMPTY for a missing id, missing data or missing
     * businessInfo, ERROR for any exception from the request, SUCCEED otherwise.
     */
    @Override
    public PagerState doOnLoadData() {
        orderId = getIntent().getStringExtra("orderId");
        item = (BespeakListItems) getIntent().getSerializableExtra("item");

        if (StringUtils.isEmpty(orderId)) {
            return PagerState.EMPTY;
        }

        try {
            pct = new ServerOrderDetailPct(orderId);
            sodd = pct.loadData();
            mData = sodd.data;
            if (mData == null) {
                return PagerState.EMPTY;
            }
            if (mData.businessInfo == null) {
                return PagerState.EMPTY;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return PagerState.ERROR;
        }

        return PagerState.SUCCEED;
    }

    @Override
    public void afterSucceedView() {
        findViews();
        // An exception while filling the views is swallowed so that initEvents still attaches the
        // listeners.
        try {
            setViewDatas();
        } catch (Exception e) {
        }
        initEvents();
    }

    private void initEvents() {
        mIvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mData == null) return;
                if (mData.businessInfo == null) return;

                // The call icon only opens the dial prompt when the store has a phone number;
                // otherwise a toast is shown.
                if (StringUtils.isEmpty(mData.businessInfo.phone)) {
                    TSUtil.show("该门店暂无提供联系电话");
                    return;
                }

                ServerUtil.showMobileDia(ServerOrderDetailActMdf.this, mData.businessInfo.phone);
            }
        });

        mLlLoaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLocation();
            }
        });

        mRlLoaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLocation();
            }
        });

        mRbStars.setOnRatingChangeListener(new CTRatingBar.OnRatingChangeListener() {
            @Override
            public void onChange(int cout) {
                if (mData == null) return;

                if (mData.businessCommentContents == null) return;

                if (mData.businessCommentContents.size() <= 0) return;

                // Two stars or fewer switch the tags to type "1", three or more to type "5"; e.g.
                // dropping from 4 stars to 2 replaces the visible tags with the type "1" list.
                // Nothing happens when the order has no comment content tags.
                String type = cout <= 2 ? "1" : "5";

                List<SorderUserCommentContent> contents = mData.getSorderUserCommentContents(type);

                // Clear-then-add relies on mTagAdapter having been built in setViewDatas.
                mTagAdapter.clear();
                mTagAdapter.addAll(contents);

            }
        });

    }

    // 打开门店位置
    private void openLocation() {
        if (mData == null) return;

        if (mData.businessInfo == null) return;

        // The location screen gets the full area path joined to the street address as one string,
        // the same text shown in mTvAddr.
        startActivity(new Intent(ServerOrderDetailActMdf.this, LoactionShop.class).putExtra("location", mData.businessInfo.areaFull_Path + mData.businessInfo.address));
    }

    private void setViewDatas() {
        if (mData == null) return;

        ServerOrderDetailData.DataBean.BusinessInfoBean businessInfo = mData.businessInfo;
        if (businessInfo == null) return;
        ServerOrderDetailData.DataBean.SorderAddressBean sorderAddress = mData.sorderAddress;

        // QR code side length: 200 dp converted to pixels, used for both width and height.
        int mWidth = UIUtils.dip2px(200);
        if (!StringUtils.isEmpty(mData.couponCode)) {
            // The coupon code is shown with spacing added, while the QR image encodes it
            // unchanged; with no code both views keep their layout defaults.
            setText(mTvCode, StringUtils.addSpace(mData.couponCode));
            Bitmap qrImage = CreateBitMap.createQRImage(mData.couponCode, mWidth, mWidth);
            mIvCode.setImageBitmap(qrImage);
        }

        if (businessInfo != null) {
            setText(mTvName, businessInfo.businessName);
            setText(mTvServerTime, "营业时间：" + businessInfo.businessHours);
            setText(mTvAddr, businessInfo.areaFull_Path + businessInfo.address);

            setText(mTvContactsPhone, businessInfo.phone);
        }

        setText(mTvStatus, mData.status);
        setText(mTvPrice, "￥" + StringUtils.format(mData.serveFee));

        List<ServerOrderDetailData.DataBean.SorderServicesBean> sorderServices = mData.sorderServices;
        String serviceName = "";
        // Only the first ordered service names the order; with no services the description keeps
        // its layout default.
        if (sorderServices != null && sorderServices.size() > 0) {
            serviceName = sorderServices.get(0).serviceName;

            setText(mTvDesc, serviceName);
        }

        setText(mTvCreateTime, StringUtils.getMiniTime(mData.createTime));
        setText(mTvContacts, mData.serveUserName);

        setText(mTvServerOrderno, mData.orderNumber);

        if (!StringUtils.isEmpty(mData.serveUserImg)) {
            BitmapManager.displayCircleImage(mIvIcon, mData.serveUserImg, R.mipmap.morentouxiang);
        }

        // 默认隐藏倒计时和部分区域
        mLlTime.setVisibility(View.GONE);
        // The status branches below only re-show these areas, so hiding them first leaves each
        // status with just its own sections visible.
        mFlPart1.setVisibility(View.GONE);
        mFlPart4.setVisibility(View.GONE);

        // Button label per statusType; any other value leaves the label unchanged, and btnClick
        // then does nothing for it.
        if ("1".equals(mData.statusType)) {
            mLlTime.setVisibility(View.VISIBLE);
            mBtn.setText("去支付");
        } else if ("2".equals(mData.statusType)) {
            mFlPart1.setVisibility(View.VISIBLE);
            mBtn.setText("取消订单");
        } else if ("3".equals(mData.statusType)) {
            mBtn.setText("查看退款");
        } else if ("4".equals(mData.statusType)) {
            mBtn.setText("查看退款");
        } else if ("5".equals(mData.statusType)) {
            mBtn.setText("提交评价");
        } else if ("6".equals(mData.statusType)) {
            mBtn.setText("再次购买");
        } else if ("0".equals(mData.statusType)) {
            mBtn.setText("再次购买");
        }

        // Button, message field and message area are reset to usable here, before status 6 may
        // lock them again below.
        mBtn.setEnabled(true);
        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnClick();
            }
        });
        mEtContent.setEnabled(true);
        mLlMsgContent.setVisibility(View.VISIBLE);


        if ("5".equals(mData.statusType)) {
            mFlPart4.setVisibility(View.VISIBLE);
            mDatas = mData.businessCommentContents;
            if (mDatas != null && mDatas.size() > 0) {
                // Status 5 starts with the type "5" tags, the same set the rating listener picks
                // for three or more stars. With no comment tags at all, the tag prompt is hidden
                // and no adapter is made.
                mTagAdapter = new TagAdapter<SorderUserCommentContent>(mData.getSorderUserCommentContents("5")) {
                    @Override
                    public View getView(FlowLayout parent, int position, SorderUserCommentContent sorderUserCommentContent) {
                        TextView view = (TextView) getLayoutInflater().inflate(R.layout.tv_server_retrun, mTabLayout, false);
                        view.setText(sorderUserCommentContent.contentType);
                        return view;
                    }
                };
                mTabLayout.setAdapter(mTagAdapter);
            } else {
                mTvChoseTags.setVisibility(View.GONE);
            }

        } else if ("6".equals(mData.statusType)) {
            mFlPart4.setVisibility(View.VISIBLE);
            // Status 6 shows the saved comment tags read-only, adding a 10 dp top margin to the
            // tag layout.
            mDatas = mData.businessCommentDetails;
            if (mDatas != null && mDatas.size() > 0) {
                mTagAdapter = new TagAdapter<SorderUserCommentContent>(mDatas) {
                    @Override
                    public View getView(FlowLayout parent, int position, SorderUserCommentContent sorderUserCommentContent) {
                        TextView view = (TextView) getLayoutInflater().inflate(R.layout.tv_server_retrun, mTabLayout, false);
                        view.setText(sorderUserCommentContent.contentType);
                        return view;
                    }
                };
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTabLayout.getLayoutParams();
                layoutParams.topMargin = UIUtils.dip2px(10);
                mTabLayout.setAdapter(mTagAdapter);
                mTabLayout.setLayoutParams(layoutParams);
            }
            // 设置不可操作
            mTvChoseTags.setVisibility(View.GONE);
            mTabLayout.setEnabled(false);
            mRbStars.setCanEdit(false);
            // The stored score is shown, with editing and the widget both switched off so it
            // cannot change.
            mRbStars.setCountSelected(mData.userCommentScore);
            mRbStars.setEnabled(false);
            // A stored comment is shown locked with the character counter hidden; without one the
            // whole message area is hidden.
            if (!StringUtils.isEmpty(mData.commentContent)) {
                mEtContent.setText(mData.commentContent);
                mEtContent.setEnabled(false);
                mTvCount.setVisibility(View.GONE);
            } else {
                mLlMsgContent.setVisibility(View.GONE);
            }
        }

        try {
            // The countdown applies only to statusType 1; every other status leaves here.
            if (!"1".equals(mData.statusType)) return;

            // 下单后24小时内的剩余支付时间
            long time = 24 * 60 * 60 * 1000 - (Long.parseLong(sodd.head.responseTime) - mData.createTime);
            mCv.customTimeShow(false, true, true, false, false);
            // time is 24 hours in ms (86,400,000) minus the gap between order creation and the
            // server response; e.g. a response 3,600,000 ms after createTime leaves 82,800,000 ms,
            // 23 hours. A non-numeric responseTime throws and is caught below, leaving the
            // countdown unstarted.
            mCv.start(time);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Routes the button by statusType: 1 pays, 5 submits the rating, 6 and 0 reopen the shop, 2
     * cancels, 3 and 4 open the refund screen. These are the same codes that chose the labels in
     * setViewDatas.
     */
    private void btnClick() {
        if ("1".equals(mData.statusType)) {
            buyNow();
        } else if ("5".equals(mData.statusType)) {// 提交评价
            goPing();
        } else if ("6".equals(mData.statusType) || "0".equals(mData.statusType)) {// 再次购买
            openPay();
        } else if ("2".equals(mData.statusType)) {
            orderCancel();
        } else if ("3".equals(mData.statusType) || "4".equals(mData.statusType)) {
            openReturnAct(mData.sorderId);
        }
    }

    // 提交评价
    private void goPing() {
        // Submitting a rating needs at least one star and one selected tag; the typed text may be
        // empty.
        int mStars = mRbStars.getCountSelected();
        if (mStars <= 0) {
            TSUtil.show("请选择标评分");
            return;
        }
        Set<Integer> selectedList = mTabLayout.getSelectedList();
        if (selectedList == null || selectedList.size() <= 0) {
            TSUtil.show("请选择标签");
            return;
        }
        String contentStr = mEtContent.getText().toString().trim();

        if (mTagAdapter == null) return;

        // Selected positions index into the adapter's current tag list, so the ids come from
        // whichever tag type the stars last chose. Ids are comma-joined in the set's iteration
        // order: positions {0, 2} holding ids 11 and 13 give "11,13".
        List<SorderUserCommentContent> tagDatas = mTagAdapter.getTagDatas();
        Iterator<Integer> iterator = selectedList.iterator();
        String str = "";
        while (iterator.hasNext()) {
            Integer next = iterator.next();
            SorderUserCommentContent item = tagDatas.get(next);
            String contentId = item.contentId;
            if (StringUtils.isEmpty(str)) {
                str = str + contentId;
            } else {
                str = str + "," + contentId;
            }
        }

        // The score is sent as a string, and the request body is built as JSON before biz.ping
        // posts it.
        baseData = new BaseRData();
        baseData.sorderId = mData.sorderId;
        baseData.contentIds = str;
        baseData.score = mStars + "";
        baseData.content = contentStr;
        String json = JsonUtils.getBaseRData(baseData);
        biz.ping(json);
    }

    private void openShop() {
        Intent intent = new Intent(this, ShopDetailActivity.class);
        // The serve user id is passed as the business id for the shop page.
        intent.putExtra("businessId", mData.serveUserId);
        startActivity(intent);
    }

    private void openReturnAct(String sorderId) {
        Intent intent = new Intent(this, SeeServerReturnAct.class);
        intent.putExtra("orderId", sorderId);
        startActivity(intent);
    }

    private void orderCancel() {
        Intent intent = new Intent(this, ServerOrderCancelAct.class);
        intent.putExtra("orderId", mData.sorderId);
        intent.putExtra("couponCode", mData.couponCode);
        // Request code 9 is matched in onActivityResult.
        startActivityForResult(intent, 9);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-null result for request 9, whatever its resultCode, posts this activity on the
        // EventBus and closes the screen.
        if (data == null) return;
        if (requestCode == 9) {
            EventBus.getDefault().post(this);
            finish();
        }
    }

    private void openPay() {
        // Needs the list item from the intent and a logged-in user; without the item it stops, and
        // without a login it opens the login screen instead.
        if (item == null) return;

        if (!StringUtils.isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }

        openShop();
    }

    private void buyNow() {
        CommitData commitData = new CommitData();

        commitData.serveUserType = mData.serveUserType;
        commitData.serveFee = mData.serveFee;
        commitData.userName = mData.serveUserName;
        commitData.serveUserId = mData.serveUserId;
        // orderNumber is copied only for statusType 1, the only status for which btnClick reaches
        // buyNow.
        if ("1".equals(mData.statusType)) {
            commitData.orderNumber = mData.orderNumber;
        }

        // One service entry is built from the first ordered service, so buyNow expects
        // sorderServices to be non-empty; that service's name also becomes the order remarks.
        List<SorderServiceVOs> sorderServiceVOnew = new ArrayList<>();
        SorderServiceVOs sorderServiceVOs = new SorderServiceVOs();
        sorderServiceVOs.serviceId = mData.sorderServices.get(0).serviceId;

        commitData.orderRemarks = mData.sorderServices.get(0).serviceName;

        sorderServiceVOnew.add(sorderServiceVOs);
        commitData.sorderServiceVOs = sorderServiceVOnew;

        Intent intent1 = new Intent(this, ServerPayAct.class);
        intent1.putExtra("data", commitData);
        startActivity(intent1);
    }

    @Override
    public void onBefore() {
        // Loading dialog, shown before the rating request and dismissed after it.
        dialog.show();
    }

    @Override
    public void onAfter() {
        dialog.dismiss();
    }

    @Override
    public void onSussued() {
        // After a successful rating this activity is posted on the EventBus and the screen closes,
        // as after a returned cancellation.
        TSUtil.show("评价成功");
        EventBus.getDefault().post(this);
        finish();
    }

    @Override
    public void onFailed(String msg) {
        TSUtil.show(msg);
    }

    @Override
    public String setActTitle() {
        return "订单详情";
    }
}
