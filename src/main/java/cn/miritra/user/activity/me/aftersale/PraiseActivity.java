/*
 * Collects a star rating, text and up to MAX photos for one ordered item, then posts them as a
 * comment. Photos from the gallery picker, the camera or the preview screen go into the static
 * mCurrImgs list, which the grid adapter shows. On submit, each photo is compressed and uploaded
 * on its own. Only when every upload of the current round has succeeded is the comment JSON
 * posted, carrying the returned image paths in images. On success the activity finishes with
 * result 99. Both back paths ask for confirmation before leaving.
 */
package cn.miritra.user.activity.me.aftersale;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.CommData;
import cn.miritra.user.bean.CommResBean;
import cn.miritra.user.bean.ImageBean;
import cn.miritra.user.utils.FileUtil;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.KeyBoardUtils;
import cn.miritra.user.utils.PhoneUtils;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.okhttp.BeanCallback;
import cn.miritra.user.utils.okhttp.OkUtils;
import cn.miritra.user.utils.okhttp.StrCallback;
import cn.miritra.user.view.StartLinearLayout;
import cn.miritra.user.view.dialog.NormalDialg;
import cn.miritra.user.view.loading.PagerState;
import cn.miritra.user.view.pop.PhotoPop;

import com.photo.photopicker.PhotoPicker;
import com.photo.photopicker.PhotoPreview;
import com.photo.photopicker.adapter.PhotoAdapter;
import com.photo.photopicker.utils.ImageCaptureManager;
import com.photo.photopicker.utils.RecyclerItemClickListener;
import com.view.xrecycleview.BitmapManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 功能：晒单评价
 */
public class PraiseActivity extends TitleActivity {

    /**
     * Static, so it outlives a single screen. handleView puts a new empty list here each time the
     * view is built. The adapter and every photo handler work on that one instance, so it must be
     * changed in place and not reassigned after the adapter is created.
     */
    public static ArrayList<String> mCurrImgs;

    @Bind(R.id.id_star)
    public StartLinearLayout mStartLayout;
    @Bind(R.id.id_iv_evaluate_icon)
    public ImageView mIvIcon;
    @Bind(R.id.id_et_content)
    public EditText mEtContent;
    @Bind(R.id.id_cb_anonymous)
    public CheckBox mCbAnon;

    public PhotoAdapter photoAdapter;
    public ImageCaptureManager imageCaptureManager = null;
    public RecyclerView recyclerView;
    //匿名
    public String anonymous;

    //订单商品Id
    public String orderGoodsId;
    public String orderIcon;

    /**
     * Server-side paths of the photos uploaded in the current submit round. Upload replies fill
     * it, and it is sent inside the comment.
     */
    public ArrayList<ImageBean> images;

    public static final int EDITOR_IMGS = 88;
    /**
     * Cap on photos per comment. It is also the grid's column count, so four photos fill one row.
     */
    public static final int MAX = 4;
    /**
     * Counts successful uploads in the current round and is compared with mCurrImgs.size() to
     * decide when to send.
     */
    public int size;
    /**
     * Increased once per submit. Each upload callback keeps its own round number and ignores
     * replies once a newer round has started.
     */
    public int uploadRound;

    @Override
    public PagerState doOnLoadData() {
        // 清除缓存
        FileUtil.delAppDir();
        // Always returns SUCCEED; this screen has no failure state of its own.
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        View view = mInflater.inflate(R.layout.activity_praise, null);
        // Binding must come before handleView, which uses mStartLayout and mIvIcon.
        ButterKnife.bind(this, view);

        handleView();

        recyclerView = ((RecyclerView) view.findViewById(R.id.recycler_view));
        // The adapter gets the list object created in handleView. Later code changes that object
        // in place and then calls notifyDataSetChanged.
        photoAdapter = new PhotoAdapter(PraiseActivity.this, mCurrImgs, false, MAX);
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(MAX, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(photoAdapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(PraiseActivity.this,
                new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap at the index equal to the photo count, one past the last photo, opens the
                // add popup. For example, with 2 photos, positions 0 and 1 open the preview and
                // position 2 adds. The preview allows deletion and reports back through
                // onActivityResult with PhotoPreview.REQUEST_CODE.
                if (position == (mCurrImgs == null ? 0 : mCurrImgs.size())) {

                    showPhotoPopup();

                } else {
                    PhotoPreview.builder().setShowDeleteButton(true).setPhotos(mCurrImgs).setCurrentItem(position).start(PraiseActivity.this);
                }
            }
        }));
        return view;
    }

    @Override
    public String setActTitle() {
        // The extra named orderId is kept as the order goods id used in both request URLs and in
        // the comment body.
        orderGoodsId = getIntent().getStringExtra("orderId");
        orderIcon = getIntent().getStringExtra("orderIcon");

        // The left title button and the back key show the same confirmation, so the draft is
        // dropped only after OK.
        mTitleView.setLeft01ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new NormalDialg(PraiseActivity.this, "亲，评价还未完成，您确定要离开？") {
                    @Override
                    public void afterOkClick() {
                        finish();
                    }
                }.show();
            }
        });

        return "评价晒单";
    }

    @Override
    public void onBackPressed() {
        new NormalDialg(this, "亲，评价还未完成，您确定要离开？") {
            @Override
            public void afterOkClick() {
                finish();
            }
        }.show();
    }

    private void handleView() {
        images = new ArrayList<>();
        mCurrImgs = new ArrayList<>();

        // The rating starts at five stars.
        mStartLayout.setStarLevel(5);
        images.clear();

        // Shows orderIcon from the intent, with R.drawable.trans as the placeholder.
        BitmapManager.displayImage(mIvIcon, orderIcon, R.drawable.trans);
    }

    /**
     * 上传图片
     */
    private void uploadImgs() {
        dialog.setText("正在提交...");
        dialog.show();
        // Reset here and images cleared below, so a repeated submit starts counting from zero and
        // does not keep images from an earlier attempt, whose late replies are dropped.
        size = 0;
        final int round = ++uploadRound;

        int userId = SPUtils.getUserInfo().userId;
        // userType is fixed at 0. For userId 7 and orderGoodsId 15, the path ends with
        // /upload/userType_0_userId_7_orderGoodsId_15.json.
        String url = Keys.BASE_URL
                + "/capi/goods/comment/image/upload/userType_" + 0
                + "_userId_" + userId
                + "_orderGoodsId_" + orderGoodsId + ".json";
        images.clear();

        if (mCurrImgs != null && mCurrImgs.size() > 0) {
            for (String path : mCurrImgs) {
                // Each selected file is compressed first, and the compressed file is what gets
                // posted, under a name from StringUtils.getFileName.
                String compressPath = StringUtils.setCompressBiamp(path);

                try {
                    OkUtils.postFile(url, "goodsCommentImage", StringUtils.getFileName(), new File(compressPath), new BeanCallback<CommResBean>() {
                        @Override
                        public void onResponse(CommResBean bean) {
                            // This reply belongs to an earlier submit, and counting it would mix
                            // images from two rounds.
                            if (round != uploadRound) {
                                return;
                            }
                            if ("1".equals(bean.head.code)) {
                                size++;
                                CommResBean.CommResData data = bean.data;
                                ImageBean image = new ImageBean();
                                image.middlePath = data.middlePath;
                                image.thumbPath = data.thumbPath;
                                image.sourcePath = data.sourcePath;

                                images.add(image);

                                // Sending waits for the last success. With 3 photos, the third
                                // successful reply brings size to 3 and calls sendComm. A failed
                                // reply shows the server message and closes the dialog, and this
                                // round then sends nothing.
                                if (size == mCurrImgs.size()) {
                                    sendComm();
                                }
                            } else {
                                TSUtil.show(bean.head.message);
                                if (dialog.isShowing())
                                    dialog.dismiss();
                            }
                        }
                    });
                } catch (Exception e) {
                    // An exception while starting one upload only closes the dialog. The loop
                    // still posts the remaining photos.
                    if (dialog.isShowing())
                        dialog.dismiss();
                    e.printStackTrace();
                }
            }
        } else {
            // With no photos, the comment is sent at once with an empty images list.
            sendComm();
        }
    }

    /**
     * 发送评论
     */
    private void sendComm() {
        String contents = mEtContent.getText().toString();

        // The anonymous flag is sent as the string "1" when checked and "0" otherwise.
        if (mCbAnon.isChecked()) {
            anonymous = "1";
        } else {
            anonymous = "0";
        }
        // The star level is passed as a string, for example "5" for the default rating.
        CommData commBean = new CommData(anonymous, contents, images, "" + mStartLayout.getLevel());
        commBean.businessUserType = null;

        commBean.orderGoodsId = orderGoodsId;
        String json = JsonUtils.getCommentPic(commBean);

        String url = Keys.BASE_URL
                + "/capi/goods/comment/create.json";
        OkUtils.post(url, json, new StrCallback() {
            @Override
            public void onAfter() {
                // Closes the progress dialog that uploadImgs opened.
                dialog.dismiss();

            }

            @Override
            public void onSucceed(String s) {
                try {
                    JSONObject jo = new JSONObject(s);
                    JSONObject head = jo.getJSONObject("head");

                    String code = head.getString("code");
                    // Only a head.code of "1" counts as success. Result code 99 is handed back to
                    // the calling screen before finishing.
                    if ("1".equals(code)) {
                        TSUtil.show("评价成功");
                        setResult(99);
                        finish();
                    } else {
                        TSUtil.show("评价失败");
                    }
                } catch (Exception e) {
                    // A reply that is not JSON or has no head.code ends up here with a generic
                    // toast.
                    TSUtil.show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                TSUtil.show("评价失败");
                e.printStackTrace();
            }
        });
    }

    /**
     * 提交
     */
    @OnClick(R.id.btn_login)
    public void submit(View view) {
        KeyBoardUtils.closeKeybord(this);

        String content = mEtContent.getText().toString();
        // Only the text is required. Photos and rating are not checked before uploading.
        if (StringUtils.isEmpty(content)) {
            TSUtil.show("请输入评论内容");
            mEtContent.requestFocus();
            return;
        }
        uploadImgs();
    }

    @OnClick(R.id.iv_add)
    public void addPic(View view) {
        showPhotoPopup();
    }

    private void showPhotoPopup() {
        // Keeps the total within MAX. With 1 photo, the popup offers 3 more and the gallery picker
        // is limited to 3.
        if (mCurrImgs.size() >= MAX) {
            TSUtil.show("最多只能添加" + MAX + "张");
            return;
        }

        PhotoPop photoPopViewHelper = new PhotoPop(this, new PhotoPop.OnServerClickLintener() {
            @Override
            public void onGralleryClick() {
                PhotoPicker.builder().setPhotoCount(MAX - mCurrImgs.size()).setShowCamera(false).setPreviewEnabled(false).start(PraiseActivity.this);

            }

            @Override
            public void onCameraClick() {
                if (PhoneUtils.isSDcardExist()) {
                    // Kept in a field because onActivityResult reads the captured file's path from
                    // it.
                    imageCaptureManager = new ImageCaptureManager(PraiseActivity.this);
                    try {
                        Intent intent = imageCaptureManager.dispatchTakePictureIntent();
                        imageCaptureManager.start(intent, PraiseActivity.this);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    TSUtil.show("没有内存卡");
                }
            }
        });
        photoPopViewHelper.setMsg("亲，您还可以上传" + (MAX - mCurrImgs.size()) + "张图片。");
        photoPopViewHelper.ct(true);
        photoPopViewHelper.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1: 拍照；233: 选择图片；666: 预览（可删除）
        if (requestCode == ImageCaptureManager.REQUEST_TAKE_PHOTO) {
            // A cancelled capture adds nothing.
            if (resultCode == Activity.RESULT_OK) {
                String cameraPath = imageCaptureManager.getCurrentPhotoPath();
                mCurrImgs.add(cameraPath);

                photoAdapter.notifyDataSetChanged();
            }

        } else if (resultCode == Activity.RESULT_OK
                && (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE) && data != null) {
            // The preview result replaces mCurrImgs, so photos deleted in the preview disappear.
            // Picker results are added after the current ones.
            if (requestCode == PhotoPreview.REQUEST_CODE) {
                mCurrImgs.clear();
            }
            ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");

            mCurrImgs.addAll(photos);
            photoAdapter.notifyDataSetChanged();
        }
    }
}
