/*
 * Confirms an order for a set of traffic violation items and submits it. setActTitle reads the
 * items from the intent and joins their ids, doOnLoadData fetches fee totals and the user's
 * address for those ids, and initSucceedView inflates and binds the layout, fills the list, fees
 * and car details, and shows only the driver and document sections the items need. Each of the two
 * document photos is taken by camera or gallery, compressed and uploaded, then stored in a fixed
 * slot of mFbImageBeans; the shared state field says which slot a result belongs to. payCommit
 * validates the address, driver fields and required photos before commit sends the order and opens
 * the payment screen, while EventBus delivers a new address and a finish signal.
 */
package cn.miritra.user.activity.car;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.activity.car.bean.DeductPoint;
import cn.miritra.user.activity.me.MyAddress;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.bean.CommitTrafficBean;
import cn.miritra.user.bean.CommitTrafficRequest;
import cn.miritra.user.bean.ImageBean;
import cn.miritra.user.bean.RHead;
import cn.miritra.user.bean.TrafficData;
import cn.miritra.user.bean.TrafficItem;
import cn.miritra.user.bean.UserAddressBean;
import cn.miritra.user.bean.mycar.CarInfoBean;
import cn.miritra.user.presenter.ImagePresenter;
import cn.miritra.user.presenter.TrafficPresenter;
import cn.miritra.user.presenter.base.DialogNetListener;
import cn.miritra.user.protocol.TrafficCommitPro;
import cn.miritra.user.utils.DialogUtil;
import cn.miritra.user.utils.FileUtil;
import cn.miritra.user.utils.GeneralUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.ThreadManager;
import cn.miritra.user.view.ClearEditText;
import cn.miritra.user.view.MyListView;
import cn.miritra.user.view.loading.PagerState;
import cn.miritra.user.view.pop.PhotoPop;

import com.dialog.AlertDialog;
import com.photo.photopicker.PhotoPicker;
import com.photo.photopicker.PhotoPreview;
import com.photo.photopicker.utils.ImageCaptureManager;
import com.view.xrecycleview.BitmapManager;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TrafficCommit extends TitleActivity implements View.OnClickListener {
    @Bind(R.id.m_list_view)
    public MyListView mLv;
    @Bind(R.id.btn_commit)
    public Button btnCommit;
    @Bind(R.id.tv_name)
    public TextView mTvName;
    @Bind(R.id.tv_phone)
    public TextView mTvPhone;
    @Bind(R.id.tv_addr)
    public TextView mTvAddress;
    @Bind(R.id.tv_choose)
    public TextView mAddrChoose;
    @Bind(R.id.ll_address)
    public LinearLayout mLLAddress;
    @Bind(R.id.tv_money01)
    public TextView tv01;
    @Bind(R.id.tv_money02)
    public TextView tv02;
    @Bind(R.id.tv_money03)
    public TextView tv03;
    @Bind(R.id.tv_money04)
    public TextView tv04;
    @Bind(R.id.tv_total_count)
    public TextView tvTotalCount;

    @Bind(R.id.tv_car)
    public TextView mTvCar;
    @Bind(R.id.iv_icon)
    public ImageView mIvIcon;


    /**
     * Shows the summed deduction points. It is found by id rather than bound, so it is set only
     * once initSucceedView runs.
     */
    public TextView tvWzKF;

    /**
     * Tells which document slot the next picked photo belongs to: STATE_FB fills slot 0 of
     * mFbImageBeans and STATE_ZJ fills slot 1. state starts at 0, which matches neither, so an
     * upload in that state updates no slot.
     */
    public static final int STATE_FB = 1;
    public static final int STATE_ZJ = 2;

    /**
     * Photo count passed to the picker; onActivityResult uploads only the first selected path in
     * any case.
     */
    public static final int MAX = 1;

    public ImageView mIvFb;
    public ImageView mIvFbMsg;
    public View mTvFb;
    public ImageView mIvJzMsg;
    public ImageView mIvJz;
    public View mTvJz;

    public ClearEditText mEtDriverPhone;
    public ClearEditText mEtDriverLicenseFileNo;
    public ClearEditText mEtLicenseNo;
    public View mLLTrafficInfo;

    /**
     * Holds two placeholders added in initSucceedView: index 0 for the vehicle licence copy
     * (fileType "A,") and index 1 for the driving licence (fileType "H,"). checkFb and checkJz
     * treat an empty fileType as not yet uploaded.
     */
    public List<ImageBean> mFbImageBeans = new ArrayList<ImageBean>();
    public QuickAdapter<TrafficItem> mAdapter;
    public PhotoPop pop;
    public ImageCaptureManager imageCaptureManager = null;
    public ImagePresenter mImagePresenter = new ImagePresenter();
    public TrafficPresenter mPresenter = new TrafficPresenter();
    public TrafficData mData;
    public UserAddressBean mAddress;
    public List<TrafficItem> datas;
    public int state = 0;
    /**
     * Key used both to read the CarInfoBean from the intent and to pass it on to the payment
     * screen.
     */
    public String car = "car";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy; onEvent and onEventMainThread receive posts only
        // between the two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Closes this screen when a TrafficFinish event is posted. Under EventBus 2 naming, onEvent
     * runs on the posting thread.
     */
    public void onEvent(DeductPoint.TrafficFinish event) {
        if (event != null) {
            finish();
        }
    }

    public CarInfoBean carInfo;
    public String ids;
    public View mLLFB;
    public View mFLFB;
    public View mLLJZ;
    public View mFLJZ;

    @Override
    public PagerState doOnLoadData() {
        // Reads ids, so setActTitle must already have run. A bcode other than 1 shows the server
        // message and returns ERROR. Any exception, including one from a null bean, shows a
        // generic toast and also returns ERROR.
        try {
            // 获取订单及地址信息
            TrafficCommitPro pro = new TrafficCommitPro(ids);
            CommitTrafficBean bean = pro.loadData();
            if (bean.head.bcode != 1) {
                TSUtil.show(bean.head.bmessage);
                return PagerState.ERROR;
            } else {
                // handleView, setOrderData and commit later read mData and mAddress, and they
                // assume this load succeeded.
                mData = bean.data;
                mAddress = mData.userAddress;
            }
        } catch (Exception e) {
            TSUtil.show();
            e.printStackTrace();
            return PagerState.ERROR;
        }
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        // The car may be absent, so every later use checks carInfo for null first.
        carInfo = (CarInfoBean) getIntent().getSerializableExtra(car);
        // Creates the two fixed photo slots; checkFb, checkJz and uploadImage index 0 and 1
        // directly.
        mFbImageBeans.add(new ImageBean());
        mFbImageBeans.add(new ImageBean());
        View view = getLayoutInflater().inflate(R.layout.activity_traffic_commit, null, false);
        mLLTrafficInfo = view.findViewById(R.id.m_ll_traffic_info);
        mEtDriverPhone = (ClearEditText) view.findViewById(R.id.m_et_driver_phone);
        mEtDriverLicenseFileNo = (ClearEditText) view.findViewById(R.id.m_et_driver_license_file_no);
        mEtLicenseNo = (ClearEditText) view.findViewById(R.id.m_et_license_no);
        if (carInfo != null) {
            setText(mEtDriverLicenseFileNo, "" + carInfo.fileNumber);
            setText(mEtLicenseNo, "" + carInfo.drivingLicence);
        }

        mLLFB = view.findViewById(R.id.ll_wz_fb);
        mFLFB = mLLFB.findViewById(R.id.fl_wz_fb);
        mIvFb = (ImageView) mLLFB.findViewById(R.id.iv_wz_fb);
        mTvFb = mLLFB.findViewById(R.id.tv_wz_fb);
        mIvFbMsg = (ImageView) mLLFB.findViewById(R.id.iv_wz_fb_msg);

        mLLJZ = view.findViewById(R.id.ll_wz_jz);
        mFLJZ = mLLJZ.findViewById(R.id.fl_wz_jz);
        mIvJz = (ImageView) mLLJZ.findViewById(R.id.iv_wz_jz);
        mTvJz = mLLJZ.findViewById(R.id.tv_wz_jz);
        mIvJzMsg = (ImageView) mLLJZ.findViewById(R.id.iv_wz_jz_msg);

        tvWzKF = (TextView) view.findViewById(R.id.tv_wz_kf);

        // Binding runs after the manual findViewById calls and before handleDatas and handleView,
        // which use mLv and the other bound fields.
        ButterKnife.bind(this, view);
        handleDatas();
        handleView();
        return view;
    }

    /**
     * Fills the view from mData, mAddress and the adapter list, and wires the photo and address
     * listeners. It must run after handleDatas because it reads mAdapter.
     */
    private void handleView() {
        // Clears the app directory on a pool thread so that file work stays off the main thread.
        ThreadManager.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                FileUtil.delAppDir();
            }
        });
        setOrderData();

        mAddrChoose.setOnClickListener(this);
        mLLAddress.setOnClickListener(this);

        // Each fee total is formatted by StringUtils.format and prefixed with the yuan sign.
        setText(tv01, "¥" + StringUtils.format(mData.totalOrderFee));
        setText(tv02, "¥" + StringUtils.format(mData.totalServeFee));
        setText(tv03, "¥" + StringUtils.format(mData.totalOverDueFine));
        setText(tv04, "¥" + StringUtils.format(mData.totalPayFee));

        if (carInfo != null) {
            setText(mTvCar, "" + carInfo.licensePlate);
            BitmapManager.displayImage(mIvIcon, carInfo.icon);
        }

        // 有扣分时需要填写驾驶人信息
        List<TrafficItem> data = mAdapter.getData();
        mLLTrafficInfo.setVisibility(isNeed(data) ? View.VISIBLE : View.GONE);

        // 需要行驶证正副本
        mLLFB.setVisibility(isShowFB(data) ? View.VISIBLE : View.GONE);

        // 需要驾驶证
        mLLJZ.setVisibility(isShowJZ(data) ? View.VISIBLE : View.GONE);

        // 合计
        setText(tvTotalCount, "(共" + data.size() + "单 需扣分");

        // The presenter computes this same total again in payCommit and in the error dialog of
        // commit.
        DeductPoint deductPoint = mPresenter.getDeductPoint(data);
        tvWzKF.setText("" + deductPoint.deductPoint);

        // Tapping a frame records which slot the coming photo fills, then opens the camera or
        // gallery chooser.
        mFLJZ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                state = STATE_ZJ;
                openPop();
            }
        });


        mFLFB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                state = STATE_FB;
                openPop();
            }
        });

        mIvFbMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                state = STATE_ZJ;
                showDialog();
            }
        });
        mIvJzMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                state = STATE_FB;
                showDialog();
            }
        });
    }

    /**
     * Builds an image view whose sample picture is chosen by state. A state other than the two
     * constants leaves the view empty.
     */
    private void showDialog() {
        ImageView imageView = new ImageView(mContext);
        if (state == STATE_ZJ) {
            imageView.setImageResource(R.drawable.ic_wz_zj);
        } else if (state == STATE_FB) {
            imageView.setImageResource(R.drawable.ic_wz_fb);
        }
        DialogUtil.build(mContext).fullWidth().setContentView(imageView).show();
    }


    /**
     * True when at least one item deducts points. An empty list gives false, which hides the
     * driver section.
     */
    private boolean isNeed(List<TrafficItem> data) {
        for (TrafficItem item : data) {
            if (item.deductPoint > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches an "A" in either case anywhere in fileType, so a fileType of "A,H" needs both
     * photos. Items with a null fileType are skipped.
     */
    private boolean isShowFB(List<TrafficItem> data) {
        for (TrafficItem item : data) {
            String fileType = item.fileType;
            if (fileType != null && (fileType.contains("A") || item.fileType.contains("a"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same scan as isShowFB, but for "H".
     */
    private boolean isShowJZ(List<TrafficItem> data) {
        for (TrafficItem item : data) {
            String fileType = item.fileType;
            if (fileType != null && (fileType.contains("H") || item.fileType.contains("h"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * An address counts as set only when addressId is non-empty; otherwise the chooser row is
     * shown and the detail row hidden.
     */
    private void setOrderData() {
        if (mAddress == null || StringUtils.isEmpty(mAddress.addressId)) {
            mAddrChoose.setVisibility(View.VISIBLE);
            mLLAddress.setVisibility(View.GONE);
        } else {
            mLLAddress.setVisibility(View.VISIBLE);
            mAddrChoose.setVisibility(View.GONE);
            setText(mTvName, "联系人:" + mAddress.userName);
            setText(mTvPhone, mAddress.userPhone);
            setText(mTvAddress, "收货地址：" + mAddress.fullPath);
        }
    }

    /**
     * Receives a UserAddressBean posted on the EventBus, delivered on the main thread as its name
     * implies, and redraws the address rows.
     */
    public void onEventMainThread(UserAddressBean temp) {
        if (temp != null) {
            this.mAddress = temp;
            setOrderData();
        }
    }


    /**
     * datas comes from setActTitle. From here on, the adapter's getData is the list that every
     * later check reads.
     */
    private void handleDatas() {
        mAdapter = new TrafficItemAdapter(this, R.layout.item_traffic_commit, datas);
        mLv.setAdapter(mAdapter);
    }

    @Override
    public String setActTitle() {
        // Besides returning the title, reads the selected items and joins their carIllegalInfoId
        // values with commas: ids 7, 9 and 12 give "7,9,12". If there are no items, ids stays
        // empty.
        datas = (List<TrafficItem>) getIntent().getSerializableExtra("list");
        ids = "";
        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                if (i == 0) {
                    ids = datas.get(i).carIllegalInfoId;
                } else {
                    ids = ids + "," + datas.get(i).carIllegalInfoId;
                }
            }
        }
        return "确认订单";
    }

    @Override
    public void onClick(View v) {
        // The chooser text and the filled address row both open the address list. The current
        // addressId is sent only when an address exists.
        switch (v.getId()) {
            case R.id.tv_choose:
            case R.id.ll_address:
                // 选择地址
                Intent intent = new Intent(TrafficCommit.this, MyAddress.class);
                intent.putExtra("ConfirmOrder", "ConfirmOrder");
                if (mAddress != null) {
                    intent.putExtra("addressId", mAddress.addressId);
                }
                startActivity(intent);
                break;
        }
    }


    /**
     * Creates a new PhotoPop on each call. Only the camera branch keeps the ImageCaptureManager,
     * which onActivityResult later asks for the photo path.
     */
    public void openPop() {
        pop = new PhotoPop(this, new PhotoPop.OnServerClickLintener() {
            @Override
            public void onCameraClick() {
                imageCaptureManager = GeneralUtils.getInstance().openCameraOrGrallery(TrafficCommit.this, 0, MAX, 0);
            }

            @Override
            public void onGralleryClick() {
                GeneralUtils.getInstance().openCameraOrGrallery(TrafficCommit.this, 1, MAX, 0);
            }
        });
        pop.show();
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == ImageCaptureManager.REQUEST_TAKE_PHOTO && resultCode == RESULT_OK) {
                uploadImage(imageCaptureManager.getCurrentPhotoPath());

            } else if (resultCode == RESULT_OK && (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE)) {
                if (data == null) {
                    return;
                }
                ArrayList<String> selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                if (selectedPhotos == null || selectedPhotos.size() <= 0) {
                    return;
                }
                String currentPhotoPath = selectedPhotos.get(0);
                uploadImage(currentPhotoPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A non-empty path that is not an existing file stops here. Otherwise the image is compressed
     * and the compressed path is uploaded.
     */
    private void uploadImage(String path) {
        if (!StringUtils.isEmpty(path)) {
            File file = new File(path);
            if (!file.exists() || !file.isFile()) {
                return;
            }
        }

        // 压缩图片
        final String readPath = StringUtils.setCompressBiamp(path);

        mImagePresenter.uploadMultiFile(readPath, new DialogNetListener<List<ImageBean>>(mContext, "正在上传...") {
            @Override
            public void onResponse(List<ImageBean> result) {
                // Only the first returned bean is used. state, read when the response arrives,
                // picks the slot and preview, and setting fileType marks that slot as filled for
                // checkFb or checkJz.
                ImageBean bean = result.get(0);
                // 显示图片
                if (state == STATE_FB) {
                    TSUtil.show("上传正副本成功");
                    ImageBean imageBean=mFbImageBeans.get(0);
                    imageBean.middlePath = bean.middlePath;
                    imageBean.sourcePath = bean.sourcePath;
                    imageBean.thumbPath = bean.thumbPath;
                    imageBean.fileType = "A,";
                    BitmapManager.displayImage(mIvFb, readPath);
                    mTvFb.setVisibility(View.VISIBLE);
                } else if (state == STATE_ZJ) {
                    TSUtil.show("上传驾照成功");
                    ImageBean imageBean=mFbImageBeans.get(1);
                    imageBean.middlePath = bean.middlePath;
                    imageBean.sourcePath = bean.sourcePath;
                    imageBean.thumbPath = bean.thumbPath;
                    imageBean.fileType = "H,";
                    BitmapManager.displayImage(mIvJz, readPath);
                    mTvJz.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * payCommit fills both before commit reads them: images holds the photos to send and
     * deductPoint holds the summed points.
     */
    public List<ImageBean> images;
    public DeductPoint deductPoint;

    @OnClick(R.id.btn_commit)
    public void payCommit(View v) {
        if (mAddress == null || StringUtils.isEmpty(mAddress.userName)) {
            TSUtil.show("请先选择收货地址");
            return;
        }
        // 检查资料信息
        if (!checkTrafficInfo()) {
            return;
        }
        List<TrafficItem> data = mAdapter.getData();
        //　检查正副本
        images = new ArrayList<>();
        if (!checkFb(data)) {
            return;
        }
        //　检查驾驶证
        if (!checkJz(data)) {
            return;
        }
        deductPoint = mPresenter.getDeductPoint(data);
        commit();
    }


    /**
     * Adds slot 0 to images only when some item needs it. When none does, it returns true without
     * adding anything.
     */
    private boolean checkFb(List<TrafficItem> data) {
        // 不需要就不检查了
        if (isShowFB(data)) {
            ImageBean imageBean = mFbImageBeans.get(0);
            if (StringUtils.isEmpty(imageBean.fileType)) {
                TSUtil.show("上传行驶证正副本扫描件或照片");
                return false;
            } else {
                images.add(imageBean);
                return true;
            }
        }
        return true;
    }

    /**
     * Same as checkFb, but for slot 1 when an item needs the driving licence.
     */
    private boolean checkJz(List<TrafficItem> data) {
        // 不需要就不检查了
        if (isShowJZ(data)) {
            ImageBean imageBean = mFbImageBeans.get(1);
            if (StringUtils.isEmpty(imageBean.fileType)) {
                TSUtil.show("请上传驾驶证扫描件或照片");
                return false;
            } else {
                images.add(imageBean);
                return true;
            }
        }
        return true;
    }


    /**
     * Skipped when no item deducts points. Otherwise the phone must be non-empty and pass
     * checkPhone, the file number must be exactly 12 characters and the licence number exactly 18,
     * so a 17-character licence number fails.
     */
    private boolean checkTrafficInfo() {
        // 有扣分时才需要检查
        if (!isNeed(mAdapter.getData())) {
            return true;
        }

        String phone = getEtString(mEtDriverPhone);
        if (StringUtils.isEmpty(getEtString(mEtDriverPhone))) {
            TSUtil.show("请输入手机号");
            return false;
        } else {
            if (!StringUtils.checkPhone(phone)) {
                TSUtil.show("手机号码格式不正确");
                return false;
            }
        }
        String license = getEtString(mEtDriverLicenseFileNo);
        if (StringUtils.isEmpty(license) || license.length() != 12) {
            TSUtil.show("请输入12位档案编号");
            return false;
        }
        String licenseNo = getEtString(mEtLicenseNo);
        if (StringUtils.isEmpty(licenseNo) || licenseNo.length() != 18) {
            TSUtil.show("请填写18位驾驶证号");
            return false;
        }
        return true;
    }


    /**
     * 　同意并　 提交
     */
    private void commit() {
        // Relies on payCommit having confirmed mAddress and set images and deductPoint. Fees are
        // sent as strings built by concatenation.
        CommitTrafficRequest request = new CommitTrafficRequest();
        request.carIllegalInfoIds = ids;
        if (carInfo != null) {
            request.userCarInfoId = carInfo.userCarInfoId;
        }
        request.totalOrderFee = "" + mData.totalOrderFee;
        request.totalOverDueFine = "" + mData.totalOverDueFine;
        request.totalPayFee = "" + mData.totalPayFee;
        request.userAddressId = mAddress.addressId;
        request.userCarInfoId = datas.get(0).userCarInfoId;
        request.totalServeFee = "" + mData.totalServeFee;
        request.images = images;
        // 设置扣分
        request.totalscore = deductPoint.deductPoint;
        request.driverPhone = getEtString(mEtDriverPhone);
        request.driverLicenseFileNo = getEtString(mEtDriverLicenseFileNo);
        request.driverLicenseNo = getEtString(mEtLicenseNo);

        // On success, the returned order and carInfo are passed to TrafficPayActivity. On failure,
        // bcode 111 opens a dialog showing the server message as one score and the local deduction
        // total as the other. Other codes toast the server message, and a null head toasts msg.
        mPresenter.createOrder(request, new DialogNetListener<TrafficData>(this, "正在提交...") {
            @Override
            public void onResponse(TrafficData result) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", result);
                bundle.putSerializable(car, carInfo);
                openActivity(TrafficPayActivity.class, bundle);
            }

            @Override
            public void onError(RHead head, String msg) {
                if (head != null) {
                    LG.e(head.bcode + "-->" + head.bmessage);
                    if (111 == head.bcode) {
                        try {
                            final AlertDialog dialog = DialogUtil.build(TrafficCommit.this.mContext).setContentView(R.layout.dialog_wz_msg).show();
                            dialog.setOnClickListener(R.id.btn_commit, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.setText(R.id.tv_score, head.bmessage + "分");
                            dialog.setText(R.id.tv_delete_score, mPresenter.getDeductPoint(mAdapter.getData()).deductPoint + "分");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        TSUtil.show("" + head.bmessage);
                    }
                } else {
                    TSUtil.show("" + msg);
                }
            }
        });
    }
}
