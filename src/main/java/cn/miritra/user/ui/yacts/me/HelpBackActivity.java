/*
 * Collects feedback text, an optional contact string and up to four picked images, then submits
 * them. Picked paths live in mCurrImgs, and every change to that list rebuilds the thumbnail grid
 * with updateUI and restarts uploadImgs. uploadImgs posts each image, gathers the returned server
 * paths in images and counts successes in size. save checks the content and calls sendComm, which
 * shows the dialog and either starts the uploads again or, once size equals the number of picked
 * images, posts the feedback. When the last upload finishes after save was pressed, the handler
 * calls sendComm again to complete the submit.
 */
package cn.miritra.user.ui.yacts.me;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.bean.CommImage;
import cn.miritra.user.bean.CommResBean;
import cn.miritra.user.bean.FeedbackData;
import cn.miritra.user.imgs.EditorImgsActivity;
import cn.miritra.user.manager.ThreadManager;
import cn.miritra.user.okhttp.BeanCallback;
import cn.miritra.user.okhttp.OkUtils;
import cn.miritra.user.okhttp.StrCallback;
import cn.miritra.user.ui.activity.TilteActivity;
import cn.miritra.user.utils.BitmapUtils;
import cn.miritra.user.utils.BmUtils;
import cn.miritra.user.utils.FileUtil;
import cn.miritra.user.utils.JsonCyUtils;
import cn.miritra.user.utils.KeyBoardUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.PhoneUtils;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.loading.PagerState;
import cn.miritra.user.view.pop.ImagePops;
import cn.miritra.user.view.pop.PhotoPop;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 意见反馈
 */
public class HelpBackActivity extends TilteActivity {


    private static final int IMGS = 1;
    private static final int CAMERA = 0;
    /**
     * Upper limit on picked images. openPop passes the remaining allowance to the picker, and
     * updateUI stops showing the add button once this count is reached.
     */
    private static final int MAX = 4;
    /**
     * Request code whose returned images are appended in onActivityResult. It is also the result
     * code expected from the editor that imgClick starts with request code 99.
     */
    private static final int EDITOR_IMGS = 88;
    @Bind(R.id.send_disc_ll_imgs)
    public LinearLayout mLLImgs;
    @Bind(R.id.id_et_contact)
    public EditText mEtContact;
    @Bind(R.id.id_et_content)
    public EditText mEtContent;
    private ImagePops pop;
    /**
     * Number of successful uploads in the current round. sendComm compares it with
     * mCurrImgs.size() to decide whether every image is uploaded.
     */
    private int size;
    /**
     * Incremented by each uploadImgs call. Upload callbacks keep the value they started with and
     * drop their result once a newer round has begun, so stale responses cannot add to size or
     * images.
     */
    private int uploadGen;
    /**
     * Set once the user starts a submit. The handler submits at the end of an upload round only
     * when this is true.
     */
    private boolean isClick;

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {
        View view = mInflater.inflate(R.layout.activity_help_back, null);
        ButterKnife.bind(this, view);
        // Must run after binding, because addDefaultImg adds a view to mLLImgs.
        handleDta();

        return view;
    }

    private void handleDta() {
        mCurrImgs = new ArrayList<>();
        //图片集合
        images = new ArrayList<>();
        addDefaultImg();
        // 默认先删除
        ThreadManager.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                FileUtil.delAppDir();

            }
        });
    }

    @Override
    protected String setActTitle() {
        return "帮助反馈";
    }

    private void addDefaultImg() {
        // Fits four square thumbnails per row after 60 px of spacing. On a 1080 px wide screen,
        // (1080 - 60) / 4 = 255 px.
        int ivSize = (PhoneUtils.getMobileWidth(this) - 3 * 20) / 4;
        LinearLayout.LayoutParams params = initAddIv(ivSize);
        mLLImgs.addView(mIv, params);
    }

    /**
     * The add button. initAddIv replaces it with a new ImageView on every call, so only the latest
     * instance is ever placed in the layout.
     */
    private ImageView mIv;

    /**
     * Creates a new add button whose click opens the photo picker. Returns square params of ivSize
     * with 15 px left and bottom margins for the caller to add it with.
     */
    private LinearLayout.LayoutParams initAddIv(int ivSize) {
        // 添加加号
        mIv = new ImageView(this);
        mIv.setScaleType(ImageView.ScaleType.FIT_XY);
        mIv.setBackgroundResource(R.mipmap.add_imgs);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ivSize, ivSize);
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

    protected void openPop() {
        PhotoPop pop = new PhotoPop(HelpBackActivity.this, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                // A null or empty result leaves everything unchanged.
                if (resultList != null && resultList.size() > 0) {
                    // 得到所有图片的路径
                    for (PhotoInfo info : resultList) {
                        mCurrImgs.add(info.getPhotoPath());
                    }
                    // The new paths are appended first, then the grid is rebuilt and uploads
                    // restarted, which keeps both in step with mCurrImgs.
                    updateUI();
                    uploadImgs();
                }
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
                TSUtil.show(errorMsg);
            }
        });
        // Remaining allowance: with 1 image already picked, the picker is told to allow 4 - 1 = 3
        // more.
        pop.setMsg("亲，您还可以上传" + (MAX - mCurrImgs.size()) + "张图片。");
        pop.setNum(MAX - mCurrImgs.size());
        pop.setType(PhotoPop.PhotoState.TYPE_MUTIL);
        pop.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LG.print("requestCode=" + requestCode + "resultCode=" + resultCode);
        // Returned paths are appended to the current ones. The grid is rebuilt and uploads
        // restarted even when nothing came back.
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

        // Handles the result of the editor opened from a thumbnail. A missing or empty list clears
        // all picked images, and a different list replaces them. An equal list leaves both the
        // grid and the finished uploads untouched.
        if (requestCode == 99 && resultCode == EDITOR_IMGS) {
            if (data != null) {
                ArrayList<String> list = (ArrayList<String>) data.getStringArrayListExtra("imgs");
                if ((list == null || list.size() == 0)) {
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

    private ArrayList<String> mCurrImgs;

    public void updateUI() {
        LG.print("结果数量：" + mCurrImgs.size());
        // The whole grid is rebuilt from mCurrImgs on each call rather than updated piece by
        // piece.
        mLLImgs.removeAllViews();
        if (mCurrImgs.size() > 0) {
            LinearLayout ll = null;
            int ivSize = (PhoneUtils.getMobileWidth(this) - 3 * 20) / 4;
            for (int i = 0; i < mCurrImgs.size(); i++) {
                // Starts a new horizontal row every four images, so 5 images give rows of 4 and 1.
                // ll always refers to the last row.
                if (i % 4 == 0) {
                    ll = new LinearLayout(this);
                    ll.setOrientation(LinearLayout.HORIZONTAL);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.bottomMargin = 15;
                    layoutParams.leftMargin = 5;
                    mLLImgs.addView(ll, layoutParams);
                }
                ImageView iv = new ImageView(this);
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ivSize, ivSize);
                params.leftMargin = 10;
                ll.addView(iv, params);
                BmUtils.displayImage(iv, mCurrImgs.get(i), R.drawable.trans);
                // pos copies the loop index for the click handler, which opens the editor at that
                // image.
                final int pos = i;
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imgClick(pos);
                    }
                });

            }
            LinearLayout.LayoutParams params = initAddIv(ivSize);
            if (mCurrImgs.size() == 0) {
                mLLImgs.addView(mIv, params);
            } else if (mCurrImgs.size() < MAX) {
                params.bottomMargin = 0;
                ll.addView(mIv, params);
            }
        } else {
            // With no images, the grid shows only the add button.
            addDefaultImg();
        }
    }

    /**
     * Opens the editor at the tapped position with the full path list. Its result is handled under
     * request code 99 in onActivityResult.
     */
    protected void imgClick(int pos) {
        Intent intent = new Intent(this, EditorImgsActivity.class);
        intent.putExtra("postion", pos);
        intent.putExtra("imgs", mCurrImgs);
        startActivityForResult(intent, 99);
    }

    /**
     * Server-side paths returned by successful uploads, in the order the responses arrive. They
     * are sent along with the feedback.
     */
    private ArrayList<CommImage> images;

    @OnClick(R.id.btn_save)
    public void save(View v) {
        KeyBoardUtils.closeKeybord(this);
        String mContent = mEtContent.getText().toString().trim();
        // Only the content is required; the contact field may be left empty.
        if (StringUtils.isEmpty(mContent)) {
            TSUtil.show("反馈内容不能为空");
            return;
        } else {
            sendComm();
        }
    }

    //上传所选图片
    private void uploadImgs() {
        // Each round starts from zero and uploads every picked image again, discarding the paths
        // gathered by earlier rounds.
        size = 0;
        final int gen = ++uploadGen;

        String url = "http://api.service.example/capi/feedback/image/upload/userType_0_userId_"
                + SPUtils.getUserInfo().userId + ".json";
        images.clear();
        if (mCurrImgs != null && mCurrImgs.size() > 0) {
            for (String path : mCurrImgs) {
                try {
                    //对图片质量压缩
                    Bitmap usableBitmap = BitmapUtils.getUsableBitmap(this, path);

                    //把压缩后的bitmap文件重新生成图片
                    String fileName = StringUtils.getFileName();
                    // A compressed copy is written under a newly generated name. The request sends
                    // the file at the picked path, using that name as its file name.
                    BitmapUtils.bitmap2File(usableBitmap, fileName);
                    OkUtils.postFile(url, "feedBackImg", fileName, new File(path), new BeanCallback<CommResBean>() {

                        @Override
                        public void onResponse(CommResBean bean) {
                            if (gen != uploadGen) {
                                return;
                            }
                            // A head code of "1" counts as success. Once size reaches the number
                            // of picked images, handler is sent message 0.
                            if ("1".equals(bean.head.code)) {
                                size += 1;
                                CommResBean.CommResData data = bean.data;
                                CommImage img = new CommImage();
                                img.imgPath = data.imgPath;
                                images.add(img);
                                if (size == mCurrImgs.size()) {
                                    handler.sendEmptyMessage(0);
                                }
                            } else {
                                // A failed upload shows the server message and closes the dialog.
                                // size then cannot reach the total for this round, so the next
                                // submit starts a new round.
                                TSUtil.show(bean.head.message);
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failure while compressing or posting one image skips only that image, so
                    // this round cannot reach the total either.
                    TSUtil.show("图片上传失败");
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }
        }
    }

    /**
     * Message 0 means every image in the current round has uploaded.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // Submits automatically only when save was already pressed and the dialog is still
                // showing, that is, when the user is waiting on this round.
                if (isClick) {
                    if (dialog.isShowing()) {
                        sendComm();
                    }
                }
            }
        }
    };

    protected void sendComm() {
        String mContent = mEtContent.getText().toString().trim();
        String mContact = mEtContact.getText().toString().trim();
        dialog.setText("正在提交...");
        dialog.show();
        // isClick stays set after this, so any later round that completes while the dialog is
        // showing also triggers a submit.
        isClick = true;
        // With no images both counts are 0 and the feedback posts at once. If uploads are
        // unfinished, a new round starts and the handler calls back here when it completes.
        if (size != mCurrImgs.size()) {
            uploadImgs();
        } else {

            String url = "http://api.service.example/capi/feedback/add.json";
            // The contact, the content and the collected image paths make up the request body
            // through JsonCyUtils.
            FeedbackData data = new FeedbackData(mContact, mContent, images);
            LG.i("-----------" + images.size());
            String jsons = JsonCyUtils.getFeedbackData(data);
            LG.i(jsons);
            OkUtils.post(url, jsons, new StrCallback() {

                @Override
                public void onError(Call request, Exception e) {
                    // A network error only closes the dialog, leaving the page open so the user
                    // can try again.
                    dialog.dismiss();
                    e.printStackTrace();
                }


                @Override
                public void onSucceed(String json) {
                    dialog.dismiss();

                    try {
                        // Reads the response as JSON. A head.code of "1" shows success and closes
                        // the page, while any other code or a parse error shows a failure toast.
                        JSONObject jo = new JSONObject(json);
                        String code = jo.getJSONObject("head").getString("code");
                        if ("1".equals(code)) {
                            TSUtil.show("意见反馈成功");
                            finish();
                        } else {
                            TSUtil.show("意见反馈失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        TSUtil.show("意见反馈失败");
                    }
                }
            });

        }
    }
}
