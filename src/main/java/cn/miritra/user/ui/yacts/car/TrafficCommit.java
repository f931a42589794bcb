/*
 * Confirms and pays for a set of traffic-violation orders. setActTitle reads the violation list
 * and car from the intent and joins their ids, and doOnLoadData needs those ids to load the totals
 * and saved address. initSucceedView then binds the views, sets up Alipay and WeChat, fills the
 * list and prepares the photo area. The user picks an address and one certificate photo, which
 * uploads at once; sendComm sends it again if needed, then posts the order. The server's Base64
 * payment info goes to the SDK chosen by flag, and a successful payment is reported back to the
 * server before PaySuccess opens.
 */
package cn.miritra.user.ui.yacts.car;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.base.BasePayActivity;
import cn.miritra.user.bean.CommitTrafficBean;
import cn.miritra.user.bean.CommitTrafficRequest;
import cn.miritra.user.bean.OrderMsgData;
import cn.miritra.user.bean.PayResData;
import cn.miritra.user.bean.RHead;
import cn.miritra.user.bean.TrafficData;
import cn.miritra.user.bean.TrafficItem;
import cn.miritra.user.bean.UpTrafficPicBean;
import cn.miritra.user.bean.UserAddressBean;
import cn.miritra.user.bean.mycar.CarInfoBean;
import cn.miritra.user.bean.store.ImageBean;
import cn.miritra.user.biz.AlipayBizs;
import cn.miritra.user.biz.WxpayBiz;
import cn.miritra.user.imgs.EditorImgsActivity;
import cn.miritra.user.manager.ThreadManager;
import cn.miritra.user.okhttp.BeanCallback;
import cn.miritra.user.okhttp.OkUtils;
import cn.miritra.user.okhttp.StrCallback;
import cn.miritra.user.protocol.TrafficCommitPro;
import cn.miritra.user.ui.yacts.me.MyAddress;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.Base64;
import cn.miritra.user.utils.BitmapUtils;
import cn.miritra.user.utils.BmUtils;
import cn.miritra.user.utils.FileUtil;
import cn.miritra.user.utils.JsonCyUtils;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.PhoneUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.MyListView;
import cn.miritra.user.view.dialog.NormalDialg;
import cn.miritra.user.view.loading.PagerState;
import cn.miritra.user.view.pop.PhotoPop;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 确认订单
 */
public class TrafficCommit extends BasePayActivity implements View.OnClickListener {
    @Bind(R.id.mLv)
    MyListView mLv;
    List<TrafficItem> datas;
    QuickAdapter<TrafficItem> mAdater;
    @Bind(R.id.iv_ali)
    ImageView ivAli;
    @Bind(R.id.ll_ali)
    LinearLayout llAli;
    @Bind(R.id.iv_wx)
    ImageView ivWx;
    @Bind(R.id.ll_wx)
    LinearLayout llWx;
    @Bind(R.id.send_disc_ll_imgs)
    public LinearLayout mLLImgs;
    @Bind(R.id.btn_commit)
    Button btnCommit;
    /**
     * The value is also sent to the server as flag + 1, so payTypeId is "1" for Alipay and "2" for
     * WeChat.
     */
    private int flag = 0;//支付方式0,支付宝 1,微信
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.tv_addr)
    TextView mTvAddress;
    @Bind(R.id.tv_choose)
    TextView mAddrChoose;
    @Bind(R.id.ll_address)
    LinearLayout mLLAddress;
    @Bind(R.id.tv_money01)
    TextView tv01;
    @Bind(R.id.tv_money02)
    TextView tv02;
    @Bind(R.id.tv_money03)
    TextView tv03;
    @Bind(R.id.tv_money04)
    TextView tv04;
    private AlipayBizs alipayBiz;
    private WxpayBiz wxpayBiz;
    private IWXAPI api;
    /**
     * Holds the carIllegalInfoId values of the intent list as one comma-separated string. It is
     * used for loading the order and for creating it.
     */
    private String ids;
    TrafficData tData;
    private UserAddressBean mAddress;
    private CarInfoBean carInfo;
    /**
     * Set when a submit had to start an upload first. The handler checks it so the order is sent
     * once the upload finishes.
     */
    private boolean isClick;
    // 上传图片
    private static final int CAMERA = 0;// 拍照
    private static final int IMGS = 1;// 照片
    /**
     * Caps the number of photos: the picker is asked for MAX minus the current count, and updateUI
     * shows the add tile only while the count is below MAX.
     */
    private static final int MAX = 1;// 最多照片
    /**
     * Compared both as a request code and as the result code that the editor returns for request
     * 99.
     */
    private static final int EDITOR_IMGS = 88;
    /**
     * Local paths of the chosen photos. images holds the server's record of the uploads, and that
     * record is what goes into the order request.
     */
    private ArrayList<String> mCurrImgs;
    private ImageView mIv;
    private List<ImageBean> images;
    private String orderId;
    private String time;

    /**
     * Any head.bcode other than 1 shows the server message and gives the error page. Any
     * exception, including a null response, shows the default toast instead. On success, tData and
     * mAddress hold the totals and default address that the rest of the screen reads.
     */
    @Override
    public PagerState doOnLoadData() {
        try {
            // 订单信息
            TrafficCommitPro pro = new TrafficCommitPro(ids);
            CommitTrafficBean bean = pro.loadData();
            if (bean.head.bcode != 1) {
                TSUtil.show(bean.head.bmessage);
                return PagerState.ERROR;
            }
            tData = bean.data;
            mAddress = tData.userAddress;
        } catch (Exception e) {
            TSUtil.show();
            e.printStackTrace();
            return PagerState.ERROR;
        }
        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {
        // handleView reads tData, so this method only works after doOnLoadData has succeeded.
        View view = AppUtils.inflate(R.layout.activity_traffic_commit);
        ButterKnife.bind(this, view);

        handleDatas();
        handleView();
        return view;
    }

    /**
     * 处理界面
     */
    private void handleView() {
        // sendComm and uploadImgs read these lists, so they must exist before the user can tap
        // anything.
        mCurrImgs = new ArrayList<String>();
        images = new ArrayList<ImageBean>();
        addDefaultImg();

        // 删除之前照片
        ThreadManager.getNormalPool().execute(new Runnable() {

            @Override
            public void run() {
                FileUtil.delAppDir();
            }
        });

        setOrderData();

        mAddrChoose.setOnClickListener(this);
        mLLAddress.setOnClickListener(this);
        // Each amount gets a "¥" prefix through StringUtils.format. The button repeats
        // totalPayFee, the amount the payment request sends.
        setText(tv01, "¥" + StringUtils.format(tData.totalOrderFee));
        setText(tv02, "¥" + StringUtils.format(tData.totalServeFee));
        setText(tv03, "¥" + StringUtils.format(tData.totalOverDueFine));
        setText(tv04, "¥" + StringUtils.format(tData.totalPayFee));
        setText(btnCommit, "确认支付 ¥ " + StringUtils.format(tData.totalPayFee));

    }

    /**
     * 添加默认一张图片
     */
    private void addDefaultImg() {
        // 添加一张默认的
        int ivSize = (PhoneUtils.getMobileWidth(this) - 60) / 4;
        // ivSize splits the screen width, less 60 px, into four square tiles; a 1080 px wide
        // screen gives (1080 - 60) / 4 = 255 px.
        LinearLayout.LayoutParams params = initAddIv(ivSize);
        mLLImgs.addView(mIv, params);
    }

    private LinearLayout.LayoutParams initAddIv(int ivSize) {
        // A new add tile is made on every call, so updateUI can attach a fresh one after
        // removeAllViews has dropped the old one. Tapping the tile opens the photo picker.
        mIv = new ImageView(this);
        // 设置 scaleType
        mIv.setScaleType(ImageView.ScaleType.FIT_XY);
        mIv.setBackgroundResource(R.mipmap.weizhang_add);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ivSize, ivSize);
        params.leftMargin = 15;
        params.bottomMargin = 15;
        mIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openPop();
            }
        });
        return params;
    }

    /**
     * 打开选图弹窗
     */
    protected void openPop() {
        final PhotoPop pop = new PhotoPop(this, new GalleryFinal.OnHanlderResultCallback() {

            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                // Chosen paths are added to mCurrImgs, and then the grid is redrawn and the whole
                // list uploaded again.
                if (resultList != null && resultList.size() > 0) {
                    for (PhotoInfo info : resultList) {
                        mCurrImgs.add(info.getPhotoPath());
                    }
                    updateUI();
                    uploadImgs();
                }
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
                TSUtil.show(errorMsg);
            }
        });

        // With MAX at 1 the picker is only reachable while no photo is chosen, so this asks for 1
        // - 0 = 1 photo.
        pop.setNum(MAX - mCurrImgs.size());
        pop.setType(PhotoPop.PhotoState.TYPE_MUTIL);
        pop.show();
    }

    /**
     * 图片全部上传完成后继续提交
     */
    private Handler handler = new Handler() {
        // Message 0 is sent by the last successful upload callback. isClick is cleared before
        // sendComm, so one tap leads to at most one automatic resubmit.
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 0:
                    if (isClick) {
                        isClick = false;
                        sendComm();
                    }
                    break;
            }
        }

        ;
    };
    /**
     * Counts successful uploads in the current round. sendComm treats the photos as uploaded only
     * when this equals mCurrImgs.size().
     */
    private int size;

    /**
     * 照片上传
     */
    private void uploadImgs() {
        // Each round starts from zero and drops the earlier server list, so a changed photo set is
        // uploaded in full again.
        size = 0;
        String url = "https://capi.vendor.example/capi/car/illegal/order/image/uploadMultiFile.json";
        images.clear();
        LG.print("RES=========");
        if (mCurrImgs != null && mCurrImgs.size() > 0) {
            LG.print("RES===================");
            File file = null;
            String imgName = null;
            Bitmap mBitmap = null;
            for (String path : mCurrImgs) {
                try {
                    // Each path is decoded and written out under a fresh file name. The request
                    // posts the file at the original path in the form field passportImages and
                    // gives imgName as its file name.
                    mBitmap = BitmapUtils.getUsableBitmap(mContext, path);
                    // 压缩后的文件名称
                    imgName = StringUtils.getFileName();
                    BitmapUtils.bitmap2File(mBitmap, imgName);
                    file = new File(path);
                    OkUtils.postFile(url, "passportImages", imgName, file,
                            new BeanCallback<UpTrafficPicBean>() {
                                @Override
                                public void onResponse(UpTrafficPicBean bean) {
                                    LG.print("RES");
                                    // The success code here is the string "1" in head.code, unlike
                                    // the numeric bcode used elsewhere. With one photo, size goes
                                    // from 0 to 1, matches the list size and fires message 0.
                                    // images is replaced by each response's list.
                                    if ("1".equals(bean.head.code)) {
                                        ++size;
                                        images = bean.data;
                                        if (size == mCurrImgs.size()) {
                                            handler.sendEmptyMessage(0);
                                        }
                                    } else {
                                        TSUtil.show(bean.head.message);
                                    }
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                    TSUtil.show();
                }
            }
        }
    }

    /**
     * 更新UI
     */
    public void updateUI() {
        LG.print("结果数量：" + mCurrImgs.size());
        // The grid is rebuilt from scratch. Every index divisible by four starts a new row, so
        // five photos give a row of four and a row of one.
        mLLImgs.removeAllViews();
        if (mCurrImgs.size() > 0) {
            int ivSize = (PhoneUtils.getMobileWidth(this) - 60) / 4;
            LinearLayout ll = null;
            for (int i = 0; i < mCurrImgs.size(); i++) {
                if (i % 4 == 0) {
                    ll = new LinearLayout(this);
                    ll.setOrientation(LinearLayout.HORIZONTAL);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.bottomMargin = 15;
                    layoutParams.leftMargin = 5;
                    mLLImgs.addView(ll, layoutParams);
                }

                ImageView iv = new ImageView(this);
                // 设置 scaleType
                iv.setScaleType(ImageView.ScaleType.FIT_XY);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ivSize, ivSize);
                // 设置左边距
                params.leftMargin = 10;
                ll.addView(iv, params);

                BmUtils.displayImage(iv, mCurrImgs.get(i), R.drawable.trans);

                final int pos = i;

                // pos copies the loop index so that each thumbnail opens the editor at its own
                // position.
                iv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        imgClick(pos);
                    }
                });
            }

            // The add tile joins the last row only while the count is below MAX. An empty list
            // takes the else branch, which shows the default tile alone.
            LinearLayout.LayoutParams params = initAddIv(ivSize);
            if (mCurrImgs.size() == 0) {
                mLLImgs.addView(mIv, params);
            } else if (mCurrImgs.size() < MAX) {
                params.bottomMargin = 0;
                ll.addView(mIv, params);
            }
        } else {
            addDefaultImg();
        }
    }

    /**
     * 图片编辑
     */
    protected void imgClick(int postion) {
        // The editor gets the position and the full path list under request code 99.
        // onActivityResult reads its answer when the result code is EDITOR_IMGS.
        Intent intent = new Intent(this, EditorImgsActivity.class);
        intent.putExtra("postion", postion);
        intent.putExtra("imgs", mCurrImgs);
        startActivityForResult(intent, 99);
    }

    /**
     * 设置订单中地址数据
     */
    private void setOrderData() {
        // An address without a userName counts as no address, so the prompt to choose one is shown
        // instead of the contact block.
        if (mAddress == null || StringUtils.isEmpty(mAddress.userName)) {
            mAddrChoose.setVisibility(View.VISIBLE);
            mLLAddress.setVisibility(View.GONE);
        } else {
            mLLAddress.setVisibility(View.VISIBLE);
            mAddrChoose.setVisibility(View.GONE);
            setText(mTvName, "联系人:" + mAddress.userName);
            setText(mTvPhone, mAddress.userPhone);
            setText(mTvAddress, mAddress.fullPath);
        }
    }

    // EventBus 回传选中的地址
    public void onEventMainThread(UserAddressBean mAddress) {
        // The address picked in MyAddress comes back through EventBus on the main thread. A null
        // event is ignored and the current address is kept.
        if (mAddress != null) {
            this.mAddress = mAddress;
            setOrderData();
        }
    }

    /**
     * 处理数据
     */
    private void handleDatas() {
        // The class name given to wxpayBiz is this activity, so WeChat results come back here
        // through onNewIntent and onResp.
        alipayBiz = new AlipayBizs(this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxpayBiz = new WxpayBiz(api);
        wxpayBiz.setCallbackClassName("cn.miritra.user.ui.yacts.car.TrafficCommit");
        api.registerApp("YOUR_WECHAT_APP_ID");

        // Every row shows the same plate from carInfo, because all the violations belong to one
        // car.
        mAdater = new QuickAdapter<TrafficItem>(this, R.layout.item_traffic_commit, datas) {

            @Override
            protected void convert(BaseAdapterHelper helper, TrafficItem bean) {
                try {
                    // 车牌号
                    helper.setText(R.id.tv_carNum, carInfo.licensePlate);
                    // 时间
                    helper.setText(R.id.tv_time, bean.illegalTime);
                    // 地址
                    helper.setText(R.id.tv_addr, "违章地点:" + bean.illegalAddress);
                    // 金额
                    helper.setText(R.id.tv_money, "¥" + StringUtils.format(Double.valueOf(bean.fineAmount)));
                    // The divider is reset to visible before the last-row check because list rows
                    // are reused. If fineAmount is not numeric, the caught exception also skips
                    // this divider step for that row.
                    helper.setVisible(R.id.line, true);
                    // 最后一个，或者只有一个
                    if (helper.getPosition() + 1 == getCount()) {
                        helper.setVisible(R.id.line, false);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        };
        mLv.setAdapter(mAdater);
        choosePayWay();
    }

    /**
     * 支付方式：0,支付宝,1,微信
     */
    private void choosePayWay() {
        // Exactly one of the two icons shows as selected, according to flag.
        ivAli.setImageResource(flag == 0 ? R.mipmap.addr_selected : R.mipmap.addr_normal);
        ivWx.setImageResource(flag == 1 ? R.mipmap.addr_selected : R.mipmap.addr_normal);
    }

    @Override
    protected String setActTitle() {
        // EventBus registration here is undone in onDestroy. The intent extras are read here
        // because ids must exist before the order is loaded.
        EventBus.getDefault().register(this);
        datas = (List<TrafficItem>) getIntent().getSerializableExtra("list");
        carInfo = (CarInfoBean) getIntent().getSerializableExtra("car");
        mTitleView.setLeft01ClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showMsg();
            }
        });
        // For ids a, b and c the loop gives "a,b,c"; an empty list leaves ids as "".
        ids = "";
        for (int i = 0; i < datas.size(); i++) {
            if (i == 0) {
                ids = datas.get(i).carIllegalInfoId;
            } else {
                ids += "," + datas.get(i).carIllegalInfoId;
            }
        }
        return "确认订单";
    }

    @Override
    @OnClick({R.id.ll_ali, R.id.ll_wx})
    public void onClick(View v) {
        // The payment rows reach this method through ButterKnife, and the two address views
        // through listeners set in handleView.
        switch (v.getId()) {
            case R.id.ll_address:
            case R.id.tv_choose:
                Intent intent = new Intent(this, MyAddress.class);
                // The marker extra and the current addressId are passed to MyAddress. The new
                // choice returns through onEventMainThread, not through an activity result.
                intent.putExtra("ConfirmOrder", "ConfirmOrder");
                if (mAddress != null) {
                    intent.putExtra("addressId", mAddress.addressId);
                }
                startActivity(intent);
                break;
            case R.id.ll_ali:
                flag = 0;
                choosePayWay();
                break;
            case R.id.ll_wx:
                flag = 1;
                choosePayWay();
                break;
        }
    }

    private void showMsg() {
        // Confirming the dialog closes the activity without paying. Both the back button and the
        // title bar's left button show it.
        NormalDialg mDia = new NormalDialg(this) {

            @Override
            public void afterOkClick() {
                this.dismiss();
                finish();
            }

            @Override
            protected String setExtraTitle() {
                return "温馨提示：";
            }

            @Override
            protected String setDialogTitle() {
                return "你还未完成支付，确定离开吗?";
            }
        };

        mDia.show();
    }

    @OnClick(R.id.btn_commit)
    public void payCommit(View v) {
        sendComm();
    }

    private void sendComm() {
        // Checks run in order: an address, at least one photo, then whether every photo has
        // uploaded. If the upload is incomplete, isClick makes the handler call this method again
        // after a fresh upload.
        if (mAddress == null) {
            TSUtil.show("请先选择收货地址");
        } else if (mCurrImgs.size() == 0) {
            TSUtil.show("请添加证件照");
        } else if (size != mCurrImgs.size()) {
            LG.print("上传");
            isClick = true;
            uploadImgs();
        } else {
            dialog.show();
            String payUrl = "https://cpay.vendor.example/cpay/payment/carillegal/create.json";
            CommitTrafficRequest request = new CommitTrafficRequest();
            request.carIllegalInfoIds = ids;
            request.totalOrderFee = tData.totalOrderFee + "";
            request.totalOverDueFine = tData.totalOverDueFine + "";
            request.totalPayFee = tData.totalPayFee + "";
            // flag + 1 turns 0/1 into the server's payment type ids "1" (Alipay) and "2" (WeChat).
            request.payTypeId = (flag + 1) + "";
            request.userAddressId = mAddress.addressId;
            // 里面的车辆id,就是一辆车id
            request.userCarInfoId = datas.get(0).userCarInfoId;
            request.totalServeFee = tData.totalServeFee + "";
            request.images = images;

            // bcode 1 moves on to onSussuss. Any other code or an exception goes to onFailed, and
            // onAfter always closes the progress dialog.
            OkUtils.post(payUrl, JsonCyUtils.payTraffic(request), new BeanCallback<PayResData>() {

                @Override
                public void onResponse(PayResData response) {
                    try {
                        if (response.head.bcode == 1) {
                            onSussuss(response);
                        } else {
                            onFailed();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        onFailed();
                    }
                }

                @Override
                public void onAfter() {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    super.onAfter();
                }

            });
        }
    }

    @Override
    public void onBackPressed() {
        showMsg();
    }

    @Override
    public void onBefore() {
        // The progress dialog cannot be cancelled while the base pay flow is running.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onAfter() {
        dialog.dismiss();
    }

    @Override
    public void onSussuss(PayResData resData) {
        // orderId and the server's response time are kept for the paid-success report and the
        // PaySuccess screen. The Base64 paymentInfo is decoded into a string with the platform
        // default charset and handed to the SDK that flag selects.
        RHead head = resData.head;
        if (head.bcode != 1) {
            TSUtil.show(head.bmessage);
        } else {
            orderId = resData.data.orderId;
            time = head.responseTime;
            String payInfo = new String(Base64.decode(resData.data.paymentInfo));
            if (flag == 0) {
                alipayBiz.alipay(payInfo);
            } else if (flag == 1) {
                wxpayBiz.wxPay(payInfo);
            }
        }
    }

    @Override
    public void onFailed() {
        TSUtil.show();
    }

    /**
     * 发送消息给服务器
     */
    @Override
    public void alipaySussessed(String resultStatus) {
        // A successful payment both reports to the server and opens PaySuccess, which finishes
        // this screen.
        TSUtil.show("支付成功");
        sendMsg(resultStatus);
        openPaySuccess();
    }

    private void sendMsg(String code) {
        String url_msg = "https://capi.vendor.example/capi/user/car/illegal/order/paidSuccess.json";
        // The report carries an empty first value, the payment type (flag + 1) and the SDK result
        // code, together with the single orderId. Its response is ignored, and errors are only
        // printed.
        OrderMsgData omd = new OrderMsgData("", (flag + 1) + "", code);
        omd.orderId = orderId;
        omd.orderIds = null;
        String json = JsonUtils.getOrderMsgData(omd);
        OkUtils.post(url_msg, json, new StrCallback() {

            @Override
            public void onSucceed(String json) {

            }

            @Override
            public void onError(Call request, Exception e) {
                e.printStackTrace();
            }

        });
    }

    private void openPaySuccess() {
        // PaySuccess gets the amount paid and the order's response time, and finish keeps the user
        // from returning to this screen.
        startActivity(new Intent(this, PaySuccess.class).putExtra("money", tData.totalPayFee).putExtra("time", time));
        finish();
    }

    @Override
    public void alipayFailed(String resultStatus) {
        // Status "8000" is shown as payment still being confirmed; any other failure status shows
        // a plain failure.
        if (TextUtils.equals(resultStatus, "8000")) {
            TSUtil.show("支付结果确认中");

        } else {
            TSUtil.show("支付失败");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // WeChat relaunches this activity with its result. handleIntent passes that result to
        // onResp, because this class was registered as the callback target.
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        LG.e("onPayFinish, errCode = " + resp.errCode);
        String text = "";
        // Only errCode 0 counts as paid, which reports to the server and opens PaySuccess. -4 and
        // -2 get their own messages and any other code shows as unknown. A toast is shown in every
        // case.
        switch (resp.errCode) {
            case 0:
                text = "支付成功";
                sendMsg(resp.errCode + "");
                openPaySuccess();

                break;
            case -4:
                text = "认证拒绝";
                break;
            case -2:
                text = "支付失败";
                break;
            default:
                text = "未知错误";
                break;
        }

        TSUtil.show(text);

    }

    @Override
    protected void onDestroy() {
        // Unregisters the registration made in setActTitle, so EventBus keeps no reference to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LG.print("requestCode=" + requestCode + "resultCode=" + resultCode);
        // Paths returned for this request code are added to the list, then the grid is redrawn and
        // the photos uploaded again.
        if (requestCode == EDITOR_IMGS) {
            if (data != null) {
                ArrayList<String> list = data.getStringArrayListExtra("imgs");
                if (list != null && list.size() > 0) {
                    mCurrImgs.addAll(list);
                }
            }
            updateUI();
            uploadImgs();
        }
        // An empty list from the editor clears every photo and a changed list replaces the current
        // one. An identical list leaves the photos and their uploads as they are.
        if (requestCode == 99 && resultCode == EDITOR_IMGS) {
            if (data != null) {
                ArrayList<String> list = data.getStringArrayListExtra("imgs");
                if (list == null || list.size() == 0) {
                    mCurrImgs.clear();
                    updateUI();
                    uploadImgs();
                } else {
                    if (!list.equals(mCurrImgs)) {
                        mCurrImgs.clear();
                        mCurrImgs.addAll(list);
                        updateUI();
                        uploadImgs();
                    }
                }
            }
        }
    }

}
