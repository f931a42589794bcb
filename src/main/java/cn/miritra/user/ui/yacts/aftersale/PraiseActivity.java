/*
 * Collects a star rating, text, an anonymity flag and up to four photos for one ordered item,
 * uploads the photos and posts the comment. The chosen photo paths live in mCurrImgs, and each
 * change to that list redraws the thumbnails with updateUI and restarts uploadImgs. uploadImgs
 * counts successful uploads in size and gathers the returned server paths in images. submit calls
 * sendComm, which posts the comment at once when size matches the photo count, or otherwise starts
 * an upload round whose completion makes handler call sendComm again. uploadRound tags each round
 * so that replies from an older round are ignored.
 */
package cn.miritra.user.ui.yacts.aftersale;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.bean.CommData;
import cn.miritra.user.bean.CommImage;
import cn.miritra.user.bean.CommResBean;
import cn.miritra.user.imgs.EditorImgsActivity;
import cn.miritra.user.okhttp.BeanCallback;
import cn.miritra.user.okhttp.OkUtils;
import cn.miritra.user.okhttp.StrCallback;
import cn.miritra.user.ui.activity.TilteActivity;
import cn.miritra.user.utils.BitmapUtils;
import cn.miritra.user.utils.BmUtils;
import cn.miritra.user.utils.FileUtil;
import cn.miritra.user.utils.JsonCyUtils;
import cn.miritra.user.utils.KeyBoardUtils;
import cn.miritra.user.utils.PhoneUtils;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.StartLinearLayout;
import cn.miritra.user.view.dialog.NormalDialg;
import cn.miritra.user.view.loading.PagerState;
import cn.miritra.user.view.pop.PhotoPop;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class PraiseActivity extends TilteActivity {
    /**
     * Upper bound on photos, and also the number of thumbnails per row and the column count for
     * thumbnail width in updateUI.
     */
    public static final int MAX = 4;
    /**
     * Checked against requestCode in the first branch of onActivityResult and against resultCode
     * in the editor branch, since imgClick starts the editor with request code 99.
     */
    private static final int EDITOR_IMGS = 88;
    /**
     * Static, so one list is shared by every instance of this screen; handleView replaces it with
     * a new empty list.
     */
    public static ArrayList<String> mCurrImgs;
    /**
     * Set to "1" or "0" from the anonymity checkbox just before the comment is posted.
     */
    public String anonymous;
    private String orderGoodsId;
    private String orderIcon;
    @Bind(R.id.id_cb_anonymous)
    public CheckBox mCbAnon;
    @Bind(R.id.id_et_content)
    public EditText mEtContent;
    @Bind(R.id.id_iv_evaluate_icon)
    public ImageView mIvIcon;
    @Bind(R.id.send_disc_ll_imgs)
    public LinearLayout mLLImgs;
    @Bind(R.id.id_star)
    public StartLinearLayout mStartLayout;
    // 评论上传的凭证集合
    private ArrayList<CommImage> images;
    /**
     * uploadImgs sends message 0 once every photo of the current round is uploaded. It resubmits
     * only if submit has already run (isClick) and the progress dialog is still showing. Uploads
     * started just by choosing photos therefore post nothing, and an upload failure that dismissed
     * the dialog stops the submission.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (isClick) {
                        if (dialog.isShowing()) {
                            // 评论
                            sendComm();
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    };
    /**
     * Number of photos uploaded successfully in the current round; sendComm compares it with
     * mCurrImgs.size() to choose between uploading and posting.
     */
    private int size;
    /**
     * Incremented by each uploadImgs call; each reply callback captures the value to tell whether
     * it belongs to the latest round.
     */
    private int uploadRound;
    /**
     * Set by sendComm to mark that the user has asked to submit.
     */
    private boolean isClick;

    @Override
    public PagerState doOnLoadData() {
        // Runs FileUtil.delAppDir, then reports success so the view from initSucceedView is shown.
        FileUtil.delAppDir();
        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {
        View view = mInflater.inflate(R.layout.activity_praise, null);
        // Views must be bound before handleView touches mStartLayout and mIvIcon.
        ButterKnife.bind(this, view);
        handleView();
        return view;
    }

    @Override
    protected String setActTitle() {
        // orderGoodsId and orderIcon are only assigned here; handleView, the upload URL and the
        // comment body all read them.
        orderGoodsId = getIntent().getStringExtra("orderId");
        orderIcon = getIntent().getStringExtra("orderIcon");
        // The title's back button asks for confirmation like onBackPressed, and the screen
        // finishes only after OK.
        mTitleView.setLeft01ClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final NormalDialg dialg = new NormalDialg(PraiseActivity.this) {
                    @Override
                    public void afterOkClick() {
                        PraiseActivity.this.finish();
                    }

                    @Override
                    protected String setDialogTitle() {
                        return "亲，评价还未完成，您确定要离开？";
                    }
                };
                dialg.show();
            }
        });
        return "评价晒单";
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so leaving depends on the dialog's OK button.
        final NormalDialg dialg = new NormalDialg(this) {
            @Override
            public void afterOkClick() {
                PraiseActivity.this.finish();
            }

            @Override
            protected String setDialogTitle() {
                return "亲，评价还未完成，您确定要离开？";
            }
        };
        dialg.show();
    }

    private void handleView() {
        // 初始化图片集合
        images = new ArrayList<>();
        mCurrImgs = new ArrayList<String>();
        // The rating starts at five stars.
        mStartLayout.setStarLevel(5);
        images.clear();

        BmUtils.displayImage(mIvIcon, orderIcon, R.drawable.trans);
    }

    // 上传评价图片
    private void uploadImgs() {
        // Resetting size and bumping the round before any request starts keeps late replies from
        // earlier rounds from raising the count. Example: photos A and B start round 1, then the
        // editor removes B and round 2 starts for A. A reply for B carries round 1 and is dropped,
        // and handler fires when size reaches 1.
        size = 0;
        final int round = ++uploadRound;
        int userType = 0;
        int userId = SPUtils.getUserInfo().userId;
        // 1 准备链接
        String url = "http://api.shop.example/capi/goods/comment/image/upload/userType_" + userType + "_userId_"
                + userId + "_orderGoodsId_" + orderGoodsId + ".json";
        // Server paths from earlier rounds are discarded, and the list is rebuilt from this
        // round's replies.
        images.clear();
        if (mCurrImgs != null) {
            if (mCurrImgs.size() > 0) {
                // Each photo becomes its own request, so images fills in reply order rather than
                // in the order of mCurrImgs.
                for (String path : mCurrImgs) {
                    try {
                        // 1)获取可用的图片
                        Bitmap usableBitmap = BitmapUtils.getUsableBitmap(this, path);
                        // 2)写入到文件中
                        final String upload = StringUtils.getFileName();
                        // The bitmap is written under a name from StringUtils.getFileName, and the
                        // same name is passed to postFile with the file.
                        final String filePath = BitmapUtils.bitmap2File(usableBitmap, upload);
                        // 3)上传图片
                        OkUtils.postFile(url, "goodsCommentImage", upload, new File(filePath), new BeanCallback<CommResBean>() {
                            @Override
                            public void onResponse(CommResBean resBean) {
                                // This reply is from a superseded round; ignoring it keeps size
                                // and images in step with the current list.
                                if (round != uploadRound) {
                                    return;
                                }
                                // Head code "1" marks success. Any other code shows the server
                                // message and dismisses the dialog, which also stops handler from
                                // submitting.
                                if ("1".equals(resBean.head.code)) {
                                    size++;
                                    CommResBean.CommResData data = resBean.data;
                                    CommImage commImage = new CommImage();
                                    commImage.middlePath = data.middlePath;
                                    commImage.thumbPath = data.thumbPath;
                                    commImage.sourcePath = data.sourcePath;
                                    images.add(commImage);
                                    // Compared with the current list size: with three photos, the
                                    // third success makes size 3 and sends message 0.
                                    if (size == mCurrImgs.size()) {
                                        // 图片上传完了...
                                        handler.sendEmptyMessage(0);
                                    }
                                } else {
                                    // 上传失败...
                                    TSUtil.show(resBean.head.message);
                                    if (dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                }

                            }
                        });
                    } catch (Exception e) {
                        // A bitmap or file error for one photo ends the submission like a failed
                        // reply, while the loop goes on to the next photo.
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        e.printStackTrace();
                        TSUtil.show();
                    }
                }
            }
        }
    }

    // 发送评论
    private void sendComm() {
        // 获取评价输入框的内容
        String content = mEtContent.getText().toString();
        dialog.setText("正在提交...");
        dialog.show();
        isClick = true;
        // With no photos both counts are 0, so the comment is posted directly with an empty images
        // list. With two photos and only one uploaded, size is 1, so a new round uploads both
        // again and handler re-enters here when size reaches 2.
        if (size != mCurrImgs.size()) {
            // 上传图片
            uploadImgs();
        } else {
            // 评价
            if (mCbAnon.isChecked()) {
                anonymous = "1";
            } else {
                anonymous = "0";
            }

            // 评论数据
            CommData commData = new CommData(anonymous, content, images, "" + mStartLayout.getLevel());
            // The star level is sent as text, businessUserType is left null, and orderGoodsId
            // comes from the intent extra.
            commData.businessUserType = null;
            commData.orderGoodsId = orderGoodsId;
            String jsons = JsonCyUtils.getCommentPic(commData);

            // 接口
            String url = "http://api.shop.example/capi/goods/comment/create.json";
            OkUtils.post(url, jsons, new StrCallback() {

                @Override
                public void onError(Call request, Exception e) {
                    // After a network failure the user can press submit again; since size already
                    // matches, the retry posts without uploading again.
                    dialog.dismiss();
                    TSUtil.show("评价失败");
                    e.printStackTrace();
                }

                @Override
                public void onSucceed(String json) {
                    // 处理JSON

                    try {
                        JSONObject mJsonObject = new JSONObject(json);
                        JSONObject headJsonObject = mJsonObject.getJSONObject("head");
                        String code = headJsonObject.getString("code");
                        // Result code 99 tells the caller that the comment was created.
                        if ("1".equals(code)) {
                            TSUtil.show("评价成功");
                            PraiseActivity.this.setResult(99);
                            PraiseActivity.this.finish();
                        } else {
                            TSUtil.show("评价失败");
                        }
                        // Also reached for a non-success code, so the dialog closes after any
                        // reply that parses.
                        dialog.dismiss();
                    } catch (Exception e) {
                        dialog.dismiss();
                        TSUtil.show();
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 提交评论
     */
    @OnClick(R.id.btn_login)
    public void submit(View v) {
        // 隐藏键盘
        KeyBoardUtils.closeKeybord(this);

        // 获取评价输入框的内容
        String content = mEtContent.getText().toString();
        // Only text that StringUtils.isEmpty accepts as non-empty leads to sendComm.
        if (StringUtils.isEmpty(content)) {
            TSUtil.show("请输入评论内容");
            mEtContent.requestFocus();
        } else {
            sendComm();
        }
    }


    /**
     * 点击添加图片按钮
     */
    @OnClick(R.id.iv_add)
    public void addPic(View v) {
        // With 4 photos the picker does not open; with 1, the popup offers 3 more.
        if (mCurrImgs.size() >= MAX) {
            TSUtil.show("最多只能添加4张");
            return;
        } else {
            PhotoPop photoPop = new PhotoPop(this, new GalleryFinal.OnHanlderResultCallback() {

                @Override
                public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                    // Each pick appends to mCurrImgs, redraws, and starts a fresh upload round
                    // over all photos, including ones already uploaded.
                    if (resultList != null) {
                        if (resultList.size() > 0) {
                            for (PhotoInfo photoInfo : resultList) {
                                mCurrImgs.add(photoInfo.getPhotoPath());
                            }

                            // 更新UI
                            updateUI();

                            // 上传文件
                            uploadImgs();
                        }
                    }
                }

                @Override
                public void onHanlderFailure(int requestCode, String errorMsg) {
                    TSUtil.show(errorMsg);

                }

            });
            photoPop.setMsg("亲，您还可以上传" + (MAX - mCurrImgs.size()) + "张图片。");
            photoPop.setNum(MAX - mCurrImgs.size());
            photoPop.setType(PhotoPop.PhotoState.TYPE_MUTIL);
            photoPop.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // The list is replaced only when paths come back, but the redraw and upload run even when
        // no data is returned.
        if (requestCode == EDITOR_IMGS) {
            if (data != null) {
                ArrayList<String> imgs = data.getStringArrayListExtra("imgs");
                if (imgs != null) {
                    mCurrImgs.clear();
                    // 赋值给当前的imgs
                    if (imgs.size() > 0) {
                        mCurrImgs.addAll(imgs);
                    }
                }
            }
            updateUI();

            // 上传文件
            uploadImgs();
        }

        // imgClick starts the editor with request code 99, and the editor's result arrives with
        // EDITOR_IMGS as resultCode.
        if (requestCode == 99 && resultCode == EDITOR_IMGS) {


            if (data != null) {
                ArrayList<String> imgs = data.getStringArrayListExtra("imgs");

                if (imgs != null && imgs.size() != 0) {
                    // An unchanged list skips a new upload. A null or empty result clears all
                    // photos, and the following uploadImgs call only resets size and images, so a
                    // later submit posts with no images.
                    if (!imgs.equals(mCurrImgs)) {
                        mCurrImgs.clear();
                        // 赋值给当前的imgs
                        mCurrImgs.addAll(imgs);

                        // 更新UI
                        updateUI();
                        // 上传
                        uploadImgs();
                    }
                } else {
                    mCurrImgs.clear();
                    // 更新UI
                    updateUI();
                    // 上传
                    uploadImgs();
                }

            }
        }
    }

    public void updateUI() {
        // 移除所有的图片
        mLLImgs.removeAllViews();

        if (mCurrImgs.size() > 0) {
            // 代表需要添加View
            LinearLayout.LayoutParams params = null;
            LinearLayout.LayoutParams iParams = null;
            LinearLayout ll = null;
            // 获取图片宽高
            int phoneWidth = (PhoneUtils.getMobileWidth(this) - (5 * 12)) / MAX;

            for (int i = 0; i < mCurrImgs.size(); i++) {
                // A new horizontal row starts every MAX images, so indexes 0 to 3 share the first
                // row and index 4 would begin a second.
                if (i % MAX == 0) {
                    ll = new LinearLayout(this);
                    ll.setOrientation(LinearLayout.HORIZONTAL);
                    params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.bottomMargin = 15;
                    params.leftMargin = 5;
                    mLLImgs.addView(ll, params);
                }
                // 添加图片
                ImageView iv = new ImageView(this);
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                iParams = new LinearLayout.LayoutParams(phoneWidth, phoneWidth);
                iParams.leftMargin = 10;
                ll.addView(iv, iParams);

                // 异步得到图片
                BmUtils.displayImage(iv, mCurrImgs.get(i), R.drawable.trans);

                // Copies the index so each listener opens the editor at its own photo.
                final int pos = i;
                iv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // 点击图片
                        imgClick(pos);
                    }

                });
            }
        }
    }

    protected void imgClick(int pos) {
        // 跳转到编辑图片的Activity
        Intent intent = new Intent(this, EditorImgsActivity.class);
        // Passes the tapped index and the whole list; onActivityResult matches on request code 99.
        intent.putExtra("postion", pos);

        intent.putExtra("imgs", mCurrImgs);
        startActivityForResult(intent, 99);
    }
}
