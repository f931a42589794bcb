/*
 * Runs the after-sale application screen for one order line. It loads the applicable services for
 * orderId and orderGoodsId and lets the user pick one service, enter a quantity and a description,
 * and attach up to MAX photos. It then passes the collected data to ASBackFmt. handleData creates
 * the Ajson client and loading manager that onViewCreated uses to send the request, and results
 * come back through netRequestSuccessed or netRequestFialed. selectedTab and totalNum, set when a
 * service is tapped, gate the quantity buttons and the submit checks. On submit, photos are
 * uploaded first, and commit runs once every upload of the current round has succeeded, or at once
 * when no photo is chosen.
 */
package cn.miritra.user.activity.me.aftersale;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.miritra.user.R;
import cn.miritra.user.activity.base.BaseCyFragment;
import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.CommResBean;
import cn.miritra.user.bean.FeedbackImage;
import cn.miritra.user.bean.ZYAfterSaleData;
import cn.miritra.user.bean.aftersale.AfsApplyBean;
import cn.miritra.user.bean.aftersale.AfsApplyData;
import cn.miritra.user.modelJsonRequest.Ajson;
import cn.miritra.user.modelJsonRequest.AjsonResult;
import cn.miritra.user.utils.PhoneUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.okhttp.BeanCallback;
import cn.miritra.user.utils.okhttp.OkUtils;
import cn.miritra.user.view.ExtendedEditText;
import cn.miritra.user.view.loading.LoadingAndRetryManager;
import cn.miritra.user.view.loading.OnLoadingAndRetryListener;
import cn.miritra.user.view.pop.PhotoPop;

import com.aldelia.comm.SimpleTextWatcher;
import com.photo.photopicker.PhotoPicker;
import com.photo.photopicker.PhotoPreview;
import com.photo.photopicker.adapter.PhotoAdapter;
import com.photo.photopicker.utils.ImageCaptureManager;
import com.photo.photopicker.utils.RecyclerItemClickListener;
import com.view.xrecycleview.BitmapManager;
import com.view.xrecycleview.RcyBaseHolder;
import com.view.xrecycleview.RcyQuickAdapter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 售后申请
 */
public class ASApplyFmt extends BaseCyFragment implements View.OnClickListener, AjsonResult {
    // 订单号
    public String orderId;
    // 拆单号
    public String orderGoodsId;
    public TextView mTvBack, mTvTitle, mTvNext, tvTotalNum; // 标题
    public ImageView ivGoods; // 商品图片
    public TextView tvGoodsName, tvGoodsPrice, tvGoodsNum, tvBackPay; // 商品相关
    public RecyclerView mRcv; // 售后服务列表
    public LoadingAndRetryManager manager; // 数据加载
    /**
     * Holds the loaded service data. It is kept across saved state so the request can be skipped,
     * and showSucceedData and commit both read it, so they need it non-null.
     */
    public AfsApplyBean.AfsApplyItems beanItem; // 显示的数据
    public PhotoAdapter photoAdapter;

    public ExtendedEditText etNum; // 数量
    public EditText etDes; // 问题详细描述
    public LinearLayout mLLBackWay, mLLContent;

    public static final int MAX = 3; // 最大图片数量
    /**
     * Local paths of the chosen photos, passed to photoAdapter. Each change to this list is
     * followed by notifyDataSetChanged on that adapter.
     */
    public ArrayList<String> mCurrImgs = new ArrayList<>(); // 当前选择的图片
    public RecyclerView recyclerView; // 显示图层
    public RcyQuickAdapter<AfsApplyBean.AfsApplyItems.OrderAfsApplyableBean> mAdapter;

    public Ajson ajson;

    /**
     * The two ids travel as fragment arguments so they are available again in onCreate when the
     * fragment is recreated.
     */
    public static ASApplyFmt newInstance(String orderId, String orderGoodsId) {
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        args.putString("orderGoodsId", orderGoodsId);
        ASApplyFmt fragment = new ASApplyFmt();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getSerializable returns the String values that newInstance stored with putString, so the
        // casts hold.
        orderGoodsId = (String) getArguments().getSerializable("orderGoodsId");
        orderId = (String) getArguments().getSerializable("orderId");

    }

    /**
     * Only a loaded beanItem is saved. With none saved, onRestoreState reads null, and
     * onViewCreated then requests the data again.
     */
    @Override
    public void onSaveState(Bundle outState) {
        if (beanItem != null) {
            outState.putSerializable("asapply_backpay", beanItem);
        }
    }

    @Override
    public void onRestoreState(Bundle inState) {
        beanItem = (AfsApplyBean.AfsApplyItems) inState.getSerializable("asapply_backpay");
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        mTvBack = (TextView) view.findViewById(R.id.tv_left);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvNext = (TextView) view.findViewById(R.id.tv_right);

        ivGoods = (ImageView) view.findViewById(R.id.iv_icon);
        tvGoodsName = (TextView) view.findViewById(R.id.tv_name);
        tvGoodsPrice = (TextView) view.findViewById(R.id.tv_price);
        tvGoodsNum = (TextView) view.findViewById(R.id.tv_num);
        mRcv = (RecyclerView) view.findViewById(R.id.rcv);

        etNum = (ExtendedEditText) view.findViewById(R.id.pop_et_num);
        etDes = (EditText) view.findViewById(R.id.et_des);
        tvTotalNum = (TextView) view.findViewById(R.id.tv_normal_num);

        mLLBackWay = (LinearLayout) view.findViewById(R.id.ll_back_way);
        tvBackPay = (TextView) view.findViewById(R.id.tv_back_pay_way);
        mLLContent = (LinearLayout) view.findViewById(R.id.ll_content);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        view.findViewById(R.id.btn_commit).setOnClickListener(this);

        view.findViewById(R.id.pop_iv_jia).setOnClickListener(this);
        view.findViewById(R.id.pop_iv_jian).setOnClickListener(this);

        // onViewCreated builds a new PhotoAdapter over the same list and attaches that one to
        // recyclerView.
        photoAdapter = new PhotoAdapter(getActivity(), mCurrImgs, true, MAX);
    }

    @Override
    public void handleData() {
        mTvTitle.setText("申请售后");
        mTvNext.setText("进度查询");
        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeFragment();
            }
        });
        mTvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addFragment(ASProgressFmt.newInstance());
            }
        });

        // Clamps typed quantities to totalNum. For example, with totalNum 5, typing 7 shows a
        // toast and sets the text to "5" with the cursor at 1. The setText call fires this watcher
        // again, but 5 is not above 5, so it stops there.
        etNum.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String currNum = s.toString();
                if (!StringUtils.isEmpty(currNum)) {
                    int currNum1 = Integer.valueOf(currNum);
                    if (currNum1 > totalNum) {
                        TSUtil.show("不能多于购买数量");
                        currNum = totalNum + "";
                        etNum.setText(currNum);
                        // 移动光标到末尾
                        etNum.setSelection(currNum.length());
                    }
                }
            }
        });

        // 创建网络数据
        ajson = new Ajson(this);
        // 数据加载
        manager = LoadingAndRetryManager.generate(mLLContent, new OnLoadingAndRetryListener() {
            // The retry button shows the loading view and repeats the same request. Its answer
            // arrives again through netRequestSuccessed or netRequestFialed.
            @Override
            public void setRetryEvent(View retryView) {
                retryView.findViewById(R.id.id_btn_retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        manager.showLoading();
                        ajson.getAfsServiceListByOrderGoodsId(orderId, orderGoodsId);
                    }
                });
            }
        });

        // The hint stays hidden until a service is tapped, which fills in that service's available
        // quantity.
        tvTotalNum.setVisibility(View.GONE);
    }


    /**
     * Uses manager and ajson, which handleData creates, so handleData must have run before this
     * point.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        photoAdapter = new PhotoAdapter(mActivity, mCurrImgs, true, MAX);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(photoAdapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(),
                new RecyclerItemClickListener.OnItemClickListener() {

                    @Override
                    public void onItemClick(View view, int position) {
                        // A tap one position past the last photo opens the photo source popup; any
                        // other tap previews the photos. For example, with 2 photos, tapping
                        // position 2 calls openPop.
                        if (position == (mCurrImgs == null ? 0 : mCurrImgs.size())) {
                            // 打开PopWin
                            openPop();
                        } else {
                            // Preview results return under PhotoPreview.REQUEST_CODE, and
                            // onActivityResult then replaces the whole list with what the preview
                            // returns.
                            PhotoPreview.builder().setShowDeleteButton(true).setPhotos(mCurrImgs).setCurrentItem(position)
                                    .start(mActivity);
                        }

                    }

                }));

        // 大类
        mRcv.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        // Starts with no data; showSucceedData adds the loaded services. Each row's type field
        // drives its selected look.
        mAdapter = new RcyQuickAdapter<AfsApplyBean.AfsApplyItems.OrderAfsApplyableBean>(null, R.layout.item_af_btn_service) {
            @Override
            public void convert(RcyBaseHolder holder, final AfsApplyBean.AfsApplyItems.OrderAfsApplyableBean item, final int position) {
                // 数量为0，则隐藏
                holder.setVisible(R.id.tv, !StringUtils.isEmpty(item.applyableNum) && Integer.valueOf(item.applyableNum) != 0);
                holder.setText(R.id.tv, item.serviceName);
                holder.getView(R.id.tv).setSelected(item.type == 2); // 2为已选择
                holder.getView(R.id.tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a service records its position as selectedTab and sets totalNum
                        // from applyableNum, with an empty value giving 0. These two values are
                        // the limits that the quantity buttons, the watcher and the submit checks
                        // use.
                        selectedTab = position;
                        tvTotalNum.setVisibility(View.VISIBLE);
                        tvTotalNum.setText("（可申请数量" + item.applyableNum + "）");
                        if (StringUtils.isEmpty(item.applyableNum)) {
                            totalNum = 0;
                        } else {
                            totalNum = Integer.valueOf(item.applyableNum);
                        }

                        // 服务类型为3时显示退款方式
                        if ("3".equals(item.serviceType)) {
                            if (item.orderGoodsRefundTypes != null &&
                                    item.orderGoodsRefundTypes.size() > 0) {
                                // For a refund-type service, the label shows the first refund type
                                // only; commit also sends that same first entry.
                                tvBackPay.setText(item.orderGoodsRefundTypes.get(0).orderAfsRefundTypeName);
                            }
                        }
                        // Only serviceType "3" shows the refund row; any other service hides it.
                        mLLBackWay.setVisibility("3".equals(item.serviceType) ? View.VISIBLE : View.GONE);
                        // 切换背景
                        List<AfsApplyBean.AfsApplyItems.OrderAfsApplyableBean> datas = mAdapter.getDatas();
                        for (int i = 0; i < datas.size(); i++) {
                            // For example, with three services and position 1 tapped, the types
                            // become 1, 2, 1, and notifyDataSetChanged redraws them so exactly the
                            // tapped one looks selected.
                            datas.get(i).type = i == position ? 2 : 1; // 2，已选中
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        mRcv.setAdapter(mAdapter);

        // 获取数据
        if (beanItem == null) {
            // A beanItem already present, for example one restored from saved state, is shown
            // directly without a network request.
            manager.showLoading();
            ajson.getAfsServiceListByOrderGoodsId(orderId, orderGoodsId);
        } else {
            showSucceedData();
        }
    }

    public void openPop() {
        PhotoPop pop = new PhotoPop(getActivity(), new PhotoPop.OnServerClickLintener() {
            @Override
            public void onGralleryClick() {
                // The gallery may pick only the remaining slots. For example, with 1 photo chosen
                // and MAX 3, up to 2 more can be picked.
                PhotoPicker.builder().setPhotoCount(MAX - mCurrImgs.size()).setShowCamera(false)
                        .setPreviewEnabled(false).start(getActivity());
            }

            @Override
            public void onCameraClick() {
                // The camera path needs external storage; without it, only a toast is shown.
                boolean existSDcard = PhoneUtils.isSDcardExist();
                if (existSDcard) {
                    imageCaptureManager = new ImageCaptureManager(getActivity());
                    try {
                        Intent takePictureIntent = imageCaptureManager.dispatchTakePictureIntent();
                        imageCaptureManager.start(takePictureIntent, getActivity());
                    } catch (IOException e) {
                        e.printStackTrace();
                        TSUtil.show("相机打开失败");
                    }
                } else {
                    TSUtil.show("没有内存卡");
                }
            }
        });
        pop.setMsg("亲，您还可以上传" + (MAX - mCurrImgs.size()) + "张图片。");
        pop.ct(true);
        pop.show();
    }

    /**
     * 照相
     */
    public ImageCaptureManager imageCaptureManager = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The camera result carries no data; the photo path comes from the ImageCaptureManager
        // created in onCameraClick, so the branch needs that object to exist.
        if (requestCode == ImageCaptureManager.REQUEST_TAKE_PHOTO && resultCode == Activity.RESULT_OK && imageCaptureManager != null) {
            String currentPhotoPath = imageCaptureManager.getCurrentPhotoPath();
            mCurrImgs.add(currentPhotoPath);
            photoAdapter.notifyDataSetChanged();
        } else if (resultCode == Activity.RESULT_OK && (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE) && data != null) {
            // 666：预览返回，替换当前图片
            if (requestCode == PhotoPreview.REQUEST_CODE) {
                mCurrImgs.clear();
            }
            // For the picker, the returned paths are appended to the existing ones; for the
            // preview, the list was just cleared, so they become the full set.
            ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("SELECTED_PHOTOS");
            mCurrImgs.addAll(stringArrayListExtra);
            photoAdapter.notifyDataSetChanged();
        }
    }

    // 当前售后数据
    public int selectedTab = -1;
    // 允许售后的数量
    public int totalNum;

    /**
     * The selectedTab check runs before the switch, so the plus and minus buttons also do nothing
     * until a service has been chosen.
     */
    @Override
    public void onClick(View v) {
        // 没有点击售后类型,返回
        if (selectedTab < 0) {
            TSUtil.show("请选择售后申请类型");
            return;
        }
        String currNum = etNum.getText().toString().trim();
        switch (v.getId()) {
            case R.id.btn_commit:
                // 数据为空
                if (StringUtils.isEmpty(currNum)) {
                    TSUtil.show("数量不能少于1");
                    return;
                }
                // Checks run in order: empty, then above totalNum, then zero, then an empty
                // description. The first failure shows its toast and stops the submit.
                if (Integer.valueOf(currNum) > totalNum) {
                    TSUtil.show("不能多于购买数量");
                    return;
                }
                if (Integer.valueOf(currNum) == 0) {
                    TSUtil.show("申请数量不能为0");
                    return;
                }
                String des = etDes.getText().toString().trim();
                if (StringUtils.isEmpty(des)) {
                    TSUtil.show("请填写问题描述");
                    etDes.requestFocus();
                    return;
                }
                // With photos, submitting waits for the uploads, and updateImgs calls commit
                // later. Without photos, commit runs at once.
                if (mCurrImgs.size() > 0) {
                    updateImgs();
                } else {
                    commit();
                }
                break;
            case R.id.pop_iv_jia:
                if (StringUtils.isEmpty(currNum)) {
                    etNum.setText("1");
                    return;
                }

                // The plus button stops at totalNum. For example, with totalNum 3, text "2"
                // becomes "3", and pressing again at "3" only shows the limit message.
                int jiaNum = Integer.valueOf(currNum);
                if (jiaNum >= totalNum) {
                    TSUtil.show("最多只能申请" + totalNum + "件");
                    return;
                }
                etNum.setText((jiaNum + 1) + "");
                break;
            case R.id.pop_iv_jian:
                // The minus button never goes below 1; empty text is also reset to "1".
                if (StringUtils.isEmpty(currNum) || Integer.valueOf(currNum) <= 1) {
                    etNum.setText("1");
                    return;
                }
                etNum.setText((Integer.valueOf(currNum) - 1) + "");
                break;
            default:
                break;
        }
    }

    /**
     * 上传所选图片，全部上传后提交
     */
    private void updateImgs() {
        // Each call starts a new round, sends one upload per chosen photo in parallel, and
        // collects the server paths in netImags.
        int imgSize = mCurrImgs.size();
        // 说明没有选择图片
        if (imgSize < 1) {
            TSUtil.show("请先上传图片");
            return;
        }
        // 最终请求的地址
        String url = Keys.BASE_URL + "/capi/order/afs/image/upload.json";
        showDialog();
        // Cleared so a repeated submit does not keep images from an earlier attempt, whose
        // late replies are dropped.
        netImags.clear();
        // Replies are tagged with the round they belong to. For example, a second submit raises
        // uploadRound to 2, so a late reply from round 1 fails the check below and is ignored.
        final int round = ++uploadRound;
        for (String imgPath : mCurrImgs) {
            // 上传的图片压缩
            imgPath = StringUtils.setCompressBiamp(imgPath);
            // 上传服务器，并且指定了返回类型
            OkUtils.postFile(url, "imgPath", StringUtils.getFileName(), new File(imgPath), new BeanCallback<CommResBean>() {
                @Override
                public void onError(Call call, Exception e) {
                    super.onError(call, e);
                    // A failed upload closes the dialog. That round then never reaches the full
                    // count, so commit is not called for it.
                    dismissDialog();
                }

                @Override
                public void onResponse(CommResBean response) {
                    // Drops replies from an earlier round, so they neither add images nor trigger
                    // commit.
                    if (round != uploadRound) {
                        return;
                    }
                    try {
                        String code = response.head.code;
                        // 上传成功
                        if ("1".equals(code)) {
                            netImags.add(new FeedbackImage(response.data.imgPath));
                        } else {
                            TSUtil.show(response.head.message);
                            dismissDialog();
                        }
                        // 图片都上传完了
                        if (netImags.size() == mCurrImgs.size()) {
                            commit();
                            // 关闭加载的进度条
                            dismissDialog();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        dismissDialog();
                    }
                }
            });
        }
    }

    // 已上传的图片
    public ArrayList<FeedbackImage> netImags = new ArrayList<>();
    /**
     * Incremented once per upload round in updateImgs; replies compare against it to tell whether
     * they are current.
     */
    public int uploadRound;
    /**
     * Builds the application from the current inputs and the loaded beanItem and opens ASBackFmt
     * with it. It needs beanItem loaded and selectedTab to be a valid position.
     */
    private void commit() {
        String currNum = etNum.getText().toString().trim();
        String des = etDes.getText().toString().trim();

        ZYAfterSaleData zyASData = new ZYAfterSaleData();
        zyASData.description = des;
        zyASData.goodsNum = (currNum);
        zyASData.images = netImags;
        // 退货原因
        String returnTypeId = (beanItem.orderGoodsReturnTypes == null || beanItem.orderGoodsReturnTypes.size() == 0) ? "" : beanItem.orderGoodsReturnTypes.get(0).orderAfsReturnTypeId;
        // Only the first return type is sent; an empty string is used when there is none.
        zyASData.returnTypeId = (returnTypeId);
        // 售后类型
        AfsApplyBean.AfsApplyItems.OrderAfsApplyableBean items = beanItem.orderAfsApplyable.get(selectedTab);

        // selectedTab is the adapter position that was tapped. It is used here as an index into
        // orderAfsApplyable, the list handed to mAdapter in showSucceedData.
        zyASData.serviceType = (items.serviceType);

        // 退款方式
        if (items.orderGoodsRefundTypes != null && items.orderGoodsRefundTypes.size() > 0) {
            // refundTypeId stays unset when the service has no refund types.
            zyASData.refundTypeId = (items.orderGoodsRefundTypes.get(0).orderAfsRefundTypeId);
        }

        // The display name passed along follows the same first-return-type rule as returnTypeId
        // above, again falling back to an empty string.
        addFragment(ASBackFmt.newInstance(zyASData, orderGoodsId,
                beanItem.orderGoodsReturnTypes == null || beanItem.orderGoodsReturnTypes.size() == 0 ? "" : beanItem.orderGoodsReturnTypes.get(0).orderAfsReturnTypeName
        ));
    }

    @Override
    public void netRequestFialed() {
        // Any request failure switches the content area to the retry view, whose button was wired
        // in handleData.
        manager.showRetry();
    }

    @Override
    public void netRequestSuccessed(String tag, Object object) {

        // A String result is treated as a message: it is shown as a toast, and the retry view is
        // offered.
        if (object instanceof  String) {
            String result = (String) object;
            TSUtil.show(result);
            manager.showRetry();
        } else if (object instanceof AfsApplyData) {
            AfsApplyData afsApplyData = (AfsApplyData) object;

            // 没有可申请的售后服务
            if (afsApplyData.data.items == null || afsApplyData.data.items == null ||
                    afsApplyData.data.items.orderAfsApplyable == null ||
                    afsApplyData.data.items.orderAfsApplyable.size() == 0
                    ) {
                // With no applicable service, the empty view is shown, and beanItem keeps whatever
                // value it had.
                manager.showEmpty();
            } else {
                // 更新数据
                this.beanItem = afsApplyData.data.items;
                showSucceedData();
            }
        }
    }

    /**
     * Switches to the content view and fills the goods header from beanItem. The price string is
     * parsed with Double.valueOf before formatting.
     */
    private void showSucceedData() {
        manager.showContent();
        BitmapManager.displayImage(ivGoods, beanItem.goodsThumb, R.drawable.trans);
        tvGoodsName.setText(beanItem.goodsName);
        tvGoodsPrice.setText("¥" + StringUtils.format(Double.valueOf(beanItem.retailPrice)) + "元");
        tvGoodsNum.setText("x" + beanItem.goodsNum);
        // Hands the loaded services to the service list; their positions are the indexes that
        // selectedTab and commit use.
        mAdapter.addAll(beanItem.orderAfsApplyable);
    }
    @Override
    public int getLayoutId() {
        return R.layout.fmt_as_apply;
    }
}
