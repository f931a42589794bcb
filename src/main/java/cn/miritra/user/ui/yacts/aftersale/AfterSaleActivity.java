/*
 * Runs the after-sale request form for one ordered item passed in the intent. The user picks a
 * service type, receipt state, reason, quantity and up to MAX photos, and the form then submits
 * them. Every change to the picked photo paths restarts uploadImgs, which posts each file,
 * collects the returned image records into images and counts successes in size. sendComm submits
 * only when size equals the number of picked paths; otherwise it starts the uploads again, and the
 * handler re-enters sendComm when the last upload finishes after a submit. Choosing a service type
 * or receipt state clears any chosen reason, since the server's reason list depends on both.
 */
package cn.miritra.user.ui.yacts.aftersale;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.bean.AfterSaleRequest;
import cn.miritra.user.bean.BaseResponse;
import cn.miritra.user.bean.CommImage;
import cn.miritra.user.bean.CommResBean;
import cn.miritra.user.bean.MyOrderListResponse;
import cn.miritra.user.bean.ReasonItem;
import cn.miritra.user.bean.ReasonRequest;
import cn.miritra.user.bean.ReasonResponse;
import cn.miritra.user.imgs.EditorImgsActivity;
import cn.miritra.user.imgs.MyImgsAdapter;
import cn.miritra.user.okhttp.BeanCallback;
import cn.miritra.user.okhttp.OkUtils;
import cn.miritra.user.ui.activity.TilteActivity;
import cn.miritra.user.utils.BitmapUtils;
import cn.miritra.user.utils.BmUtils;
import cn.miritra.user.utils.JsonCyUtils;
import cn.miritra.user.utils.KeyBoardUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.PhoneUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.ExtendedEditText;
import cn.miritra.user.view.RippleView;
import cn.miritra.user.view.loading.PagerState;
import cn.miritra.user.view.pop.ImagePops;
import cn.miritra.user.view.pop.PhotoPop;
import cn.miritra.user.view.wheel.OptionPicker;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AfterSaleActivity extends TilteActivity {

    @Bind(R.id.tv_brand)
    TextView tvBrand;
    @Bind(R.id.iv_icon)
    ImageView ivIcon;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_which_back)
    TextView tv_which_back;
    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.rl_service_type)
    RippleView rlServiceType;
    @Bind(R.id.rl_good_logis)
    RippleView rlGoodLogis;
    @Bind(R.id.rl_reason)
    RippleView rlReason;
    @Bind(R.id.et_price)
    EditText etPrice;
    @Bind(R.id.et_des)
    EditText etDes;
    @Bind(R.id.btn_commit)
    Button btnCommit;
    @Bind(R.id.ll_price)
    LinearLayout ll_price;
    @Bind(R.id.view_line)
    View view_line;
    @Bind(R.id.send_disc_ll_imgs)
    public LinearLayout mLLImgs;
    @Bind(R.id.tv_service_type)
    public TextView tv_service_type;
    @Bind(R.id.tv_reason)
    public TextView tv_reason;
    @Bind(R.id.tv_detail_which)
    TextView tv_detail_which;
    @Bind(R.id.pop_et_num)
    public ExtendedEditText et_nums;
    @Bind(R.id.tv_good_isReceived)
    TextView tv_good_isReceived;

    /**
     * The ordered item being claimed. It is assigned only in setActTitle from the "order" extra
     * and read by handleDatas and sendComm, so setActTitle must have run before handleDatas
     * dereferences it.
     */
    MyOrderListResponse.OrderGood bean;
    /**
     * Local paths the user has chosen, in display order. Its size is the count that size must
     * reach before a submit goes out.
     */
    private ArrayList<String> mCurrImgs;
    /**
     * Server image records from successful uploads of the current round, in response order rather
     * than mCurrImgs order. They are sent as request.images.
     */
    private ArrayList<CommImage> images;
    /**
     * Set once a submit has started, so the handler re-enters sendComm only after the user has
     * actually tapped commit.
     */
    private boolean isClick;
    /**
     * Message 0 is posted by an upload response when size reaches mCurrImgs.size(). It calls
     * sendComm only if a submit was started and the progress dialog is still showing.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (isClick && dialog.isShowing())
                        sendComm();
                    break;
            }
        }
    };

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {
        View view = mInflater.inflate(R.layout.activity_after_sale, null);
        // Binding must come before handleDatas because that method writes into the bound views.
        ButterKnife.bind(this, view);
        handleDatas();
        return view;
    }


    @Override
    protected String setActTitle() {
        bean = (MyOrderListResponse.OrderGood) getIntent().getSerializableExtra("order");
        return "售后";
    }

    private void handleDatas() {
        // Builds one "attrName:name" line per attribute value, joined by newlines. For example,
        // the values Color/Red and Size/L give "Color:Red\nSize:L". With no attribute or an empty
        // list, the text stays empty.
        String text = "";
        MyOrderListResponse.GoodsAttribute goodsAttribute = bean.goodsAttribute;
        if (goodsAttribute != null) {
            List<MyOrderListResponse.GoodsAttributeValue> gavs = goodsAttribute.goodsAttributeValues;
            if (gavs != null && gavs.size() > 0) {
                for (MyOrderListResponse.GoodsAttributeValue gav : gavs) {
                    if (StringUtils.isEmpty(text)) {
                        text = gav.attributeItem.attribute.attrName + ":" + gav.attributeItem.name;
                    } else {
                        text = text + "\n" + gav.attributeItem.attribute.attrName + ":" + gav.attributeItem.name;
                    }
                }
            }
        }

        tvType.setText(text);
        // goodNum is the upper bound for the quantity stepper. Integer.valueOf throws if goodsNum
        // is not a plain integer string.
        goodNum = Integer.valueOf(bean.goodsNum);
        BmUtils.displayImage(ivIcon, bean.goodsImg, R.drawable.trans);
        tvName.setText(bean.goodsName);
        tvNum.setText("x" + bean.goodsNum);
        tvPrice.setText("¥" + bean.retailPrice + "元");
        // Both lists start empty, so the image area first shows only the add button.
        mCurrImgs = new ArrayList<>();
        images = new ArrayList<>();
        addDefaultImg();
    }

    private void addDefaultImg() {
        // Four square tiles fit across the screen after 60 px of side padding. For example, a 1080
        // px wide screen gives (1080 - 60) / 4 = 255 px tiles.
        int ivSize = (PhoneUtils.getMobileWidth(this) - 2 * 30) / 4;
        LinearLayout.LayoutParams params = initAddIv(ivSize);
        mLLImgs.addView(mIv, params);
    }

    private LinearLayout.LayoutParams initAddIv(int ivSize) {
        // Each call replaces mIv with a fresh add button. updateUI clears the layout before
        // calling this, so the old button is dropped.
        mIv = new ImageView(AfterSaleActivity.this);
        mIv.setScaleType(ImageView.ScaleType.FIT_XY);
        mIv.setBackgroundResource(R.mipmap.add_imgs);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ivSize, ivSize);
        params.leftMargin = 15;
        params.bottomMargin = 15;
        mIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPop();
            }
        });
        return params;
    }

    protected void openPop() {
        // num is the number of free slots. With MAX 3 and three paths already picked, it is 0, so
        // the picker is not opened.
        int num = MAX - mCurrImgs.size();
        if (num <= 0) {
            TSUtil.show("最多可以上传" + mCurrImgs.size() + "张图片");
            return;
        }
        PhotoPop mPop = new PhotoPop(this, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                // The gallery result replaces the whole selection rather than appending, since the
                // picker is preselected with the current paths. A null or empty result leaves the
                // selection unchanged.
                if (resultList != null && resultList.size() > 0) {
                    mCurrImgs.clear();
                    for (PhotoInfo info : resultList) {
                        mCurrImgs.add(info.getPhotoPath());
                    }
                    updateUI();
                    uploadImgs();
                }
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
                TSUtil.show();
            }
        });
        mPop.setNum(MAX);
        mPop.setType(PhotoPop.PhotoState.TYPE_MUTIL);
        mPop.setMsg("亲，您还可以上传" + (MAX - mCurrImgs.size()) + "张图片。");
        if (mCurrImgs.size() > 0) {
            mPop.setSelected(mCurrImgs);
        }
        mPop.show();
    }

    /**
     * 数据回传
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // CAMERA and IMGS append to the selection. 88, the editor launched by imgClick, replaces
        // the selection with its returned "imgs" list, and a missing list keeps the current paths.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CAMERA:// 相机
                // A file of 100 bytes or less counts as no photo taken, so nothing is added.
                if (file != null && file.exists() && file.length() > 100) {
                    String path = file.getAbsolutePath();
                    Bitmap usableBitmap = BitmapUtils.getUsableBitmap(this, path);
                    String fileName = StringUtils.getFileName();
                    String filePath = BitmapUtils.bitmap2File(usableBitmap, fileName);
                    if (filePath != null)
                        mCurrImgs.add(filePath);
                    updateUI();
                }
                break;
            case IMGS:// 相册
                if (MyImgsAdapter.mSelectedImage != null
                        && MyImgsAdapter.mSelectedImage.size() > 0) {
                    mCurrImgs.addAll(MyImgsAdapter.mSelectedImage);
                    updateUI();
                }
                break;
            case 88:
                if (data != null) {
                    ArrayList<String> list = data
                            .getStringArrayListExtra("imgs");
                    if (list != null) {
                        mCurrImgs.clear();
                        if (list.size() > 0) {
                            mCurrImgs.addAll(list);
                        }
                    }
                }
                updateUI();

                break;

        }
        // This runs after every result, including request codes not handled above, so any return
        // to this screen restarts the whole upload round.
        uploadImgs();
    }

    private void uploadImgs() {
        LG.i("上传图片");
        // Every call starts over: the counter and the uploaded list are reset, and every path in
        // mCurrImgs is posted again.
        // Responses to an earlier call are ignored.
        size = 0;
        // Incrementing before any post means that even a round with no paths invalidates responses
        // still in flight from the previous round.
        final int gen = ++uploadGen;
        String url = "http://api.shop.example/capi/order/afs/image/upload.json";
        images.clear();
        if (mCurrImgs != null && mCurrImgs.size() > 0)
            for (String path : mCurrImgs) {
                // Each path is re-encoded into a new file under a fresh name before posting. A
                // path whose conversion returns null is skipped and posts nothing.
                Bitmap usableBitmap = BitmapUtils.getUsableBitmap(this, path);
                String fileName = StringUtils.getFileName();
                String filePath = BitmapUtils.bitmap2File(usableBitmap, fileName);
                if (filePath == null)
                    continue;
                OkUtils.postFile(url, "imgPath", fileName, new File(filePath), new BeanCallback<CommResBean>() {
                    @Override
                    public void onResponse(CommResBean bean) {
                        if (gen != uploadGen)
                            return;
                        // Only head code "1" counts as success. A failure shows the server message
                        // and leaves size short, so the next sendComm starts another round.
                        if ("1".equals(bean.head.code)) {
                            size++;
                            CommResBean.CommResData data = bean.data;
                            CommImage img = new CommImage();
                            img.imgPath = data.imgPath;
                            img.imgPathUrl = data.imgPathUrl;
                            LG.print("---------------------------------");
                            images.add(img);
                            // Completion is judged by count alone. For example, with three paths
                            // the third successful response posts message 0, in whatever order the
                            // responses arrive.
                            if (size == mCurrImgs.size()) {
                                handler.sendEmptyMessage(0);
                            }
                        } else {
                            TSUtil.show(bean.head.message);
                        }
                        // Every response, success or failure, closes the progress dialog if it is
                        // showing.
                        if (dialog.isShowing())
                            dialog.dismiss();
                    }
                });
            }
    }


    @OnClick(R.id.btn_commit)
    public void commit(View v) {
        KeyBoardUtils.closeKeybord(AfterSaleActivity.this);
        // sendComm decides whether to start uploads or to submit the form.
        sendComm();
    }

    /**
     * Number of successful uploads in the current round. uploadImgs resets it to 0.
     */
    int size;
    /**
     * Round number of the latest uploadImgs call. Responses compare it against the round they
     * belong to.
     */
    private int uploadGen;

    protected void sendComm() {
        LG.print("size=" + size + ",mCurrentImgs.size=" + mCurrImgs.size());
        // With no photos, both counts are 0, so the form submits at once with an empty image list.
        if (size != mCurrImgs.size()) {
            uploadImgs();
        } else {
            String reason = tv_reason.getText().toString().trim();
            String des = etDes.getText().toString().trim();
            // The reason is the only choice checked here. Quantity and description are sent as
            // typed.
            if (TextUtils.isEmpty(reason)) {
                TSUtil.show("请选择原因");
                return;
            }
            dialog.setText("正在提交...");
            dialog.show();
            // isClick stays true from here on, so later upload completions can reach sendComm
            // again through the handler.
            isClick = true;
            String url = "http://api.shop.example/capi/order/afs/apply/orderGoodsId_" + bean.orderGoodsId + ".json";
            AfterSaleRequest request = new AfterSaleRequest();
            request.description = des;
            request.goodsNum = et_nums.getText().toString().trim();
            request.reasonId = reasonId;
            // whichBack is sent in text form; for example, 2 becomes "2".
            request.serviceType = whichBack + "";
            request.images = images;
            String jsons = JsonCyUtils.getAfterSaleData(request);
            OkUtils.post(url, jsons, new BeanCallback<BaseResponse>() {
                @Override
                public void onResponse(BaseResponse response) {
                    // bcode 1 means the request was accepted. On success, a "refresh" event is
                    // posted on the default EventBus before the screen closes.
                    if (response.head.bcode != 1) {
                        TSUtil.show(response.head.bmessage);
                    } else {
                        TSUtil.show("申请成功");
                        EventBus.getDefault().post("refresh");
                        finish();
                    }

                }

                @Override
                public void onAfter() {
                    super.onAfter();
                    // onAfter dismisses the dialog however the call ends.
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * 选择图片后更新UI
     */
    public void updateUI() {
        // The whole grid is rebuilt from mCurrImgs on each call, as rows of four thumbnails that
        // each open the editor at their own index.
        mLLImgs.removeAllViews();
        if (mCurrImgs.size() > 0) {
            LinearLayout ll = null;
            int ivSize = (PhoneUtils.getMobileWidth(this) - 2 * 30) / 4;
            for (int i = 0; i < mCurrImgs.size(); i++) {
                // A new row starts at index 0, 4, 8 and so on, so ll is never null when a
                // thumbnail is added.
                if (i % 4 == 0) {
                    ll = new LinearLayout(this);
                    ll.setOrientation(LinearLayout.HORIZONTAL);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.bottomMargin = 15;
                    layoutParams.leftMargin = 5;
                    mLLImgs.addView(ll, layoutParams);
                }

                final ImageView iv = new ImageView(this);
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ivSize, ivSize);
                params.leftMargin = 10;
                ll.addView(iv, params);
                BmUtils.displayImage(iv, mCurrImgs.get(i), R.drawable.trans);
                final int pos = i;
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imgClick(pos);
                    }
                });
            }

            LinearLayout.LayoutParams params = initAddIv(ivSize);
            // The add button goes on a new row when the last row is full, or into the last row
            // when fewer than three photos are picked. With exactly three, which is MAX, no add
            // button is shown.
            if (mCurrImgs.size() % 4 == 0)
                mLLImgs.addView(mIv, params);
            else if (mCurrImgs.size() < 3) {
                params.bottomMargin = 0;
                ll.addView(mIv, params);
            }

        } else {
            addDefaultImg();
        }
    }

    protected void imgClick(int pos) {
        // Passes the tapped position and the full path list. The editor's reply comes back under
        // request code 88, which onActivityResult handles.
        Intent intent = new Intent(this, EditorImgsActivity.class);
        intent.putExtra("postion", pos);
        intent.putExtra("imgs", mCurrImgs);
        startActivityForResult(intent, 88);
    }

    /**
     * 最大上传图片数
     */
    public static final int MAX = 3;
    private ImageView mIv;
    private ImagePops pop;
    /**
     * Request codes compared in onActivityResult. The editor's code 88 is written as a literal
     * there and in imgClick.
     */
    private static final int CAMERA = 0;
    private static final int IMGS = 1;
    private File file;
    private int whichBack = 1; // 1表示换货 2表示退货 3表示维修


    @OnClick(R.id.rl_service_type)
    public void showServiceType(View v) {
        // The option order matches whichBack - 1. For example, whichBack 2 preselects index 1, the
        // refund option.
        String[] serTypes = new String[]{"仅换货", "退货退款", "仅维修"};
        final OptionPicker picker = new OptionPicker(AfterSaleActivity.this, serTypes);
        picker.setOffset(2);
        picker.setSelectedIndex(whichBack - 1);
        picker.setTextSize(16);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(String option) {
                tv_service_type.setText(option);
                tv_reason.setText("");
                // The chosen reason is dropped because the reason list is fetched per service
                // type.
                reasonId = null;
                String temp = "";
                switch (option) {
                    case "仅换货":
                        temp = "换货";
                        whichBack = 1;
                        // The price row and its divider are shown only for refunds, that is,
                        // whichBack 2.
                        ll_price.setVisibility(View.GONE);
                        view_line.setVisibility(View.GONE);
                        break;
                    case "退货退款":
                        temp = "退货";
                        whichBack = 2;
                        ll_price.setVisibility(View.VISIBLE);
                        view_line.setVisibility(View.VISIBLE);
                        break;
                    case "仅维修":
                        temp = "维修";
                        whichBack = 3;
                        ll_price.setVisibility(View.GONE);
                        view_line.setVisibility(View.GONE);
                        break;
                }
                // temp stays empty if the option matches none of the cases, which leaves the
                // labels without a type word.
                tv_which_back.setText(temp + "原因");
                tv_reason.setHint("请选择" + temp + "原因");

                tv_detail_which.setText(temp + "说明:");
            }
        });

        picker.show();
    }

    int logisState = -1; // -1表示初始值 0表示未收到，100表示已经收到

    @OnClick(R.id.rl_reason)
    public void showReason(View v) {
        // Reasons are fetched per receipt state and service type, so a receipt state must be
        // chosen first.
        if (logisState == -1) {
            TSUtil.show("请先选择货物状态");
            return;
        } else {
            dialog.show();
            String url = "http://api.shop.example/capi/order/afs/reason/list/serviceType/receiveStatus.json";
            ReasonRequest request = new ReasonRequest();
            request.receiveStatus = logisState;
            request.serviceType = whichBack;
            OkUtils.post(url, JsonCyUtils.getReason(request), new BeanCallback<ReasonResponse>() {
                @Override
                public void onResponse(ReasonResponse response) {
                    // The dialog is closed before any result handling, so it is down even if
                    // building the picker throws.
                    dialog.dismiss();
                    if (response.head.bcode != 1) {
                        TSUtil.show(response.head.bmessage);
                    } else {

                        try {
                            final List<ReasonItem> data = response.data;
                            if (data != null && data.size() != 0) {
                                String[] reasons = new String[data.size()];
                                for (int i = 0; i < data.size(); i++) {
                                    reasons[i] = data.get(i).reason;
                                }
                                final OptionPicker picker = new OptionPicker(mContext, reasons);

                                picker.setOffset(2);
                                picker.setSelectedIndex(1);
                                picker.setTextSize(16);
                                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                                    @Override
                                    public void onOptionPicked(String option) {
                                        tv_reason.setText(option);
                                        // The picker returns text, so the id is found by matching
                                        // reason strings. If two entries share the same text, the
                                        // last one's id wins.
                                        for (int i = 0; i < data.size(); i++) {
                                            ReasonItem item = data.get(i);
                                            if (item.reason.equals(option)) {
                                                reasonId = item.orderServiceReasonId;
                                            }

                                        }
                                    }
                                });
                                picker.show();
                            } else {
                                TSUtil.show("暂无相关原因可选");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(Call request, Exception e) {
                    super.onError(request, e);
                    // Closes the dialog when the request fails as well.
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Id of the chosen reason. It is null until a reason is picked, and it is reset whenever the
     * service type or receipt state changes.
     */
    String reasonId;

    @OnClick(R.id.rl_good_logis)
    public void goodReceivedState(View v) {
        OptionPicker picker = new OptionPicker(this, new String[]{
                "我已收到货", "我未收到货"
        });
        picker.setOffset(2);
        // Index 1 preselects the not-received option.
        picker.setSelectedIndex(1);
        picker.setTextSize(16);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(String option) {
                tv_good_isReceived.setText(option);
                tv_reason.setText("");
                // Clears the reason because the list of available reasons depends on the receipt
                // state.
                reasonId = null;
                switch (option) {
                    case "我已收到货":
                        logisState = 100;
                        break;
                    case "我未收到货":
                        logisState = 0;
                        break;
                }
            }
        });
        picker.show();
    }


    /**
     * Quantity bought, set in handleDatas. It caps what addNum allows.
     */
    int goodNum = 0;

    @OnClick(R.id.pop_iv_jia)
    public void addNum(View view) {
        String trim = et_nums.getText().toString().trim();
        int temp;
        try {
            // Empty or non-numeric text makes the button do nothing.
            temp = Integer.valueOf(trim);
        } catch (NumberFormatException e) {
            return;
        }
        // For example, with goodNum 2, a field showing 2 stays at 2 and shows a notice, while a
        // field showing 1 becomes 2.
        if (temp >= goodNum) {
            TSUtil.show("不能超过购买的数量");
        } else {
            temp++;
            et_nums.setText("" + temp);
        }
    }

    @OnClick(R.id.pop_iv_jian)
    public void removeNum(View view) {
        String trim = et_nums.getText().toString().trim();
        int temp;
        try {
            temp = Integer.valueOf(trim);
        } catch (NumberFormatException e) {
            return;
        }
        // A value of 1 or below is never decreased, so the stepper's lower bound is 1. A typed 0
        // or negative value is left as it is.
        if (temp < 1) {
            TSUtil.show("数量不能少于1");
        } else {
            if (temp == 1) {
                TSUtil.show("数量不能少于1");
            } else {
                temp--;
                et_nums.setText("" + temp);
            }
        }
    }
}
