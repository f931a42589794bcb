/*
 * Lets the user compose a forum post with a title, a category, cover images and a rich-text body
 * that mixes text and images, then publishes it. On start, the activity reads the category and
 * article type from the intent, requests the category list, and restores any saved draft into the
 * fields. Sending first uploads the first cover image to OSS. That callback splits the body into
 * image tags and uploads each body image, tagged with its index. When every upload has returned,
 * local paths in the body are swapped for network URLs and the save request is sent. Pressing back
 * always stores a draft and finishes; a successful save clears it.
 */
package cn.miritra.user.activity.me.fenli;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.BBsArticleCatsBean;
import cn.miritra.user.bean.BaseResultImage;
import cn.miritra.user.bean.MineBalanceBean;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.PhoneUtils;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.loading.PagerState;
import cn.miritra.user.view.pop.PhotoPop;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.ct.pickerview.OptionsPopupWindow;
import com.aldelia.comm.SimpleTextWatcher;
import com.photo.photopicker.PhotoPicker;
import com.photo.photopicker.PhotoPreview;
import com.photo.photopicker.adapter.PhotoAdapter;
import com.photo.photopicker.utils.ImageCaptureManager;
import com.photo.photopicker.utils.RecyclerItemClickListener;
import com.utils.CTStringHelp;
import com.xrichtext.RichTextEditor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AFaTieActivity extends TitleActivity implements View.OnClickListener {
    public static final String A_faTieActivitycatId = "A_faTieActivitycatId";
    public static final String A_faTieActivityarticleType = "A_faTieActivityarticleType";
    public static final String A_faTieActivityStringObject = "A_faTieActivityStringObject";
    public TextView item_tv_select;
    public EditText ed_miaoshu;
    public TextView tv_numzi;
    public RichTextEditor et_new_content;
    public RecyclerView recyclerView;
    public PhotoAdapter photoAdapter;
    /**
     * Counts body-image uploads that have returned; sending starts only when it equals the number
     * of body images.
     */
    public int iadd = 0;
    public OptionsPopupWindow pwOptions1;
    /**
     * Category labels shown in the picker, appended in the same order as bbsArticleCats, so an
     * index in one list matches the other.
     */
    public ArrayList<String> relationItems = new ArrayList<>();
    public String catId;
    public String articleType;
    public List<BBsArticleCatsBean.bbsArticleCatsS> bbsArticleCats;
    /**
     * One single-entry map per body image, local path to network URL, built once all uploads
     * finish and read by getString.
     */
    public ArrayList<Map<String, String>> mCurrImgsContentMap = new ArrayList<>();
    /**
     * Cover images shown in the grid; only index 0 is uploaded and saved in the draft.
     */
    public ArrayList<String> mCurrImgs = new ArrayList<>();
    public ArrayList<String> mCurrImgsContent = new ArrayList<>();
    /**
     * 1 sends the next picked or captured image to the cover grid, 2 inserts it into the body; set
     * by whichever control opened the picker.
     */
    public int imageTarget = 2;
    public ImageCaptureManager imageCaptureManager = null;
    /**
     * Parallel to mCurrImgsimagePath: slot i starts empty and receives the URL of upload i,
     * whatever order the callbacks come in.
     */
    public ArrayList<String> mCurrImgsimagePathNet = new ArrayList<>();
    public ArrayList<String> mCurrImgsimagePath = new ArrayList<>();
    private String mCoverObjectKey;
    public PhotoPop pop;
    public int mScreenWidth;
    public int mScreenHeight;
    /**
     * True when the last restored body segment is an image, so an empty text field is appended
     * after it for further typing.
     */
    public boolean isLastImg = true;


    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        // Screen size is stored here because every insertImage call on the body editor passes it.
        mScreenWidth = CTStringHelp.getScreenWidth(this);
        mScreenHeight = CTStringHelp.getScreenHeight(this);
        return View.inflate(this, R.layout.a_fatie_act, null);
    }

    @Override
    public String setActTitle() {
        return "发帖";
    }

    @Override
    public void afterSucceedView() {
        // initDatas must run first: it reads catId and articleType from the intent, and initNet
        // sends them.
        initDatas();
        initViews();
        initNet();
    }

    public void initDatas() {
        mTitleView.setRightText("发送");
        mTitleView.setRightTextColor(R.color.c7);
        mTitleView.setRightTextClickLisenter(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // judgeTextIsNull gates sending, which also guarantees mCurrImgs is non-empty
                // before get(0) below.
                if (judgeTextIsNull()) {
                    // The category is looked up from the displayed label, so a label restored from
                    // a draft maps to its id. If the label is not in the list, catId keeps its
                    // previous value.
                    int catIndex = relationItems.indexOf("" + item_tv_select.getText());
                    if (catIndex >= 0) {
                        catId = bbsArticleCats.get(catIndex).catId;
                    }
                    isDismissOrIsShow(true);
                    // Only the cover upload starts here. The body uploads and the save continue in
                    // onSuccessOSSImage once this tag comes back.
                    ajson.ossPostPolicyGetOssPolicyP("iamge0", 1050, mCurrImgs.get(0));
                }
            }
        });
        mTitleView.setLeft01ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        catId = getIntent().getStringExtra(A_faTieActivitycatId);
        articleType = getIntent().getStringExtra(A_faTieActivityarticleType);
    }

    public void initViews() {
        ed_miaoshu = (EditText) findViewById(R.id.ed_miaoshu);
        tv_numzi = (TextView) findViewById(R.id.tv_numzi);
        ed_miaoshu.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int num = s.length();
                // Shows the live title length out of 30, e.g. 12 characters gives (12/30)字. Above
                // 30 the counter turns red, but sending is not blocked.
                tv_numzi.setText("" + "(" + num + "/30)字");
                if (num <= 30) {
                    tv_numzi.setTextColor(Color.parseColor("#cccccc"));
                } else if (num > 30) {
                    tv_numzi.setTextColor(Color.RED);
                }
                judgeTextIsNull();
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        photoAdapter = new PhotoAdapter(this, mCurrImgs, true, 1);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(photoAdapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {//最后一个显示加号图片
                imageTarget = 1;
                // The grid shows one extra add tile after the images, so with 2 images positions 0
                // and 1 open the preview and position 2 opens the picker.
                if (position == (mCurrImgs == null ? 0 : mCurrImgs.size())) {
                    openPop();
                } else {
                    PhotoPreview.builder()
                            .setShowDeleteButton(true)
                            .setPhotos(mCurrImgs)
                            .setCurrentItem(position)
                            .start(AFaTieActivity.this);
                }
            }
        }));

        item_tv_select = (TextView) findViewById(R.id.item_tv_select);
        item_tv_select.setOnClickListener(this);

        et_new_content = (RichTextEditor) findViewById(R.id.et_new_content);
        et_new_content.setCTTextWatcher(new RichTextEditor.CTTextWatcher() {
            @Override
            public void onTextChanged() {
                judgeTextIsNull();
            }
        });
        // The draft restore is posted to the editor's queue so it runs after this setup, once the
        // adapter and fields exist.
        et_new_content.post(new Runnable() {
            @Override
            public void run() {
                getSharedPreferencesData();
            }
        });

        findViewById(R.id.tv_add_tup).setOnClickListener(this);
    }

    @Override
    public void initNet() {
        ajson.bbsArticlecreat(catId, articleType);
    }

    @Override
    public void netRequestFialed() {
        isDismissOrIsShow(false);
    }

    @Override
    public void netRequestSuccessed(String tag, Object object) {
        try {
            super.netRequestSuccessed(tag, object);
            if (object instanceof BBsArticleCatsBean) {
                BBsArticleCatsBean bbsNewsInfoBean = (BBsArticleCatsBean) object;
                bbsArticleCats = bbsNewsInfoBean.data.bbsArticleCats;
                for (int i = 0; i < bbsArticleCats.size(); i++) {
                    // Labels are appended each time categories arrive, in server order, keeping
                    // indices aligned with bbsArticleCats.
                    relationItems.add("" + bbsArticleCats.get(i).catName);
                }
            } else if (object instanceof BaseResultImage) {
                BaseResultImage bbsNewsInfoBean = (BaseResultImage) object;
                // The post was saved, so the draft is discarded; otherwise it would be restored
                // the next time the screen opens.
                SPUtils.clearPutString(A_faTieActivityStringObject);
                dialog.dismiss();
                TSUtil.show("" + bbsNewsInfoBean.data.msg);
                setResult(500);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * oss上传图片回调
     */
    @Override
    public void onSuccessOSSImage(String policyTag, PutObjectRequest request, PutObjectResult result) {
        // The public URL is the fixed OSS host prefix plus the uploaded object key.
        String netImgSrc = Keys.AliyunOssImageNetIp + request.getObjectKey();
        LG.e("CT===OSS=======" + netImgSrc);
        if (policyTag.endsWith("iamge0")) {
            // The cover's OSS object key is kept apart from the local path, and that key is what
            // the save request sends.
            mCoverObjectKey = request.getObjectKey();
            // The body is serialized to a string with <img src> tags and split at those tags; each
            // image segment's local path is queued for upload.
            List<String> strings = CTStringHelp.cutStringByImgTag("" + getEditData());
            mCurrImgsimagePath.clear();
            mCurrImgsimagePathNet.clear();
            iadd = 0;
            for (int i = 0; i < strings.size(); i++) {
                String content1 = strings.get(i);
                if (content1.contains("<img")) {
                    String imgSrc = CTStringHelp.getImgSrc(content1);
                    mCurrImgsimagePath.add(imgSrc);
                    mCurrImgsimagePathNet.add("");
                    // The tag carries the slot index, e.g. the third image gets #2iamge1, so the
                    // callback can place its URL in slot 2.
                    ajson.ossPostPolicyGetOssPolicyP("#" + (mCurrImgsimagePath.size() - 1) + "iamge1", 1050, imgSrc);
                }
            }
            // With no body images no callback would ever complete the chain, so the post is saved
            // right away with the cover key.
            if (mCurrImgsimagePath.size() <= 0) {
                ajson.bbsArticlecreatSave(catId, articleType, "" + ed_miaoshu.getText(), "" + getString(), mCoverObjectKey);
            }
        } else if (policyTag.endsWith("iamge1")) {
            // Each URL is stored at the index carried in the tag, so the i-th URL is paired with
            // the i-th local path.
            mCurrImgsimagePathNet.set(Integer.parseInt(policyTag.substring(policyTag.lastIndexOf('#') + 1, policyTag.length() - "iamge1".length())), "" + netImgSrc);//CT====网络图片路径
            iadd++;
            // The save runs only after the last body upload returns, when every slot in
            // mCurrImgsimagePathNet has been filled.
            if (mCurrImgsimagePath.size() == iadd) {
                mCurrImgsContentMap.clear();
                for (int i = 0; i < mCurrImgsimagePath.size(); i++) {
                    try {
                        Map map = new HashMap();
                        map.put(mCurrImgsimagePath.get(i), "" + mCurrImgsimagePathNet.get(i));
                        mCurrImgsContentMap.add(map);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                ajson.bbsArticlecreatSave(catId, articleType, "" + ed_miaoshu.getText(), "" + getString(), mCoverObjectKey);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Both the category row and the add-image button route through this listener; the grid has
        // its own item listener.
        switch (v.getId()) {
            case R.id.item_tv_select:
                setOptionsPopupWindow();
                break;
            case R.id.tv_add_tup:
                imageTarget = 2;
                openPop();
                break;

        }
    }

    /**
     * Shows the category picker. It is built once, lazily, with the labels loaded at that moment.
     */
    public void setOptionsPopupWindow() {
        // If categories have not arrived yet, they are requested again and nothing is shown; the
        // user must tap again after they load.
        if (relationItems == null || relationItems.size() <= 0) {
            ajson.bbsArticlecreat(catId, articleType);
            return;
        }
        if (pwOptions1 == null) {
            pwOptions1 = new OptionsPopupWindow(AFaTieActivity.this);
            pwOptions1.setPicker(relationItems);
            pwOptions1.setLabels("");
            pwOptions1.setSelectOptions(0);
            pwOptions1.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    try {
                        // options1 indexes both relationItems and bbsArticleCats, so the label and
                        // catId stay in step.
                        String tx = relationItems.get(options1);
                        item_tv_select.setText(tx);
                        catId = bbsArticleCats.get(options1).catId;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    judgeTextIsNull();
                }
            });
        }
        pwOptions1.showAtLocation(item_tv_select, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Opens a chooser whose two buttons lead to the camera (0) or the gallery (1); imageTarget is
     * already set by the caller.
     */
    private void openPop() {
        pop = new PhotoPop(this, new PhotoPop.OnServerClickLintener() {
            @Override
            public void onCameraClick() {
                openCameraOrGrallery(0);
            }

            @Override
            public void onGralleryClick() {
                openCameraOrGrallery(1);
            }
        });
        pop.ct(true);
        pop.show();
    }

    //选择相机或者相册
    public void openCameraOrGrallery(int type) {
        // Type 0 launches the camera only when storage is present; anything else opens the gallery
        // picker limited to one photo.
        if (type == 0) {
            //相机
            if (PhoneUtils.isSDcardExist()) {
                // The manager is kept in a field because onActivityResult reads the captured
                // file's path back from it.
                imageCaptureManager = new ImageCaptureManager(this);
                try {
                    Intent intent = imageCaptureManager.dispatchTakePictureIntent();
                    imageCaptureManager.start(intent, this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                TSUtil.show("没有内存卡");
            }
        } else {
            PhotoPicker.builder().setPhotoCount(1).setShowCamera(false).setPreviewEnabled(false).start(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera result carries no path in the intent; the path comes from the manager that
        // started the capture.
        if (requestCode == ImageCaptureManager.REQUEST_TAKE_PHOTO && resultCode == RESULT_OK) {
            //相机
            String imagePath = imageCaptureManager.getCurrentPhotoPath();
            if (imageTarget == 1) {
                mCurrImgs.add(imagePath);
                photoAdapter.notifyDataSetChanged();
            } else {
                // The editor is measured before inserting so the image can be laid out against its
                // current size.
                et_new_content.measure(0, 0);
                mCurrImgsContent.clear();
                mCurrImgsContent.add(imagePath);
                //加图片
                if (mCurrImgsContent != null && mCurrImgsContent.size() > 0) {
                    for (int i = 0; i < mCurrImgsContent.size(); i++) {
                        et_new_content.insertImage(mCurrImgsContent.get(i), mScreenWidth, mScreenHeight);
                    }
                }
            }
            judgeTextIsNull();
        } else {
            if (resultCode == RESULT_OK && (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE)) {
                if (data != null) {
                    if (imageTarget == 1) {
                        // The preview returns the full remaining list after deletions, so the old
                        // list is replaced, not appended to.
                        if (requestCode == PhotoPreview.REQUEST_CODE) {
                            mCurrImgs.clear();
                        }
                        mCurrImgs.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));// 获取返回的图片
                        photoAdapter.notifyDataSetChanged();
                    } else {
                        et_new_content.measure(0, 0);
                        mCurrImgsContent.clear();
                        // For the body, the picker's returned list replaces the buffer, and each
                        // path is inserted at the editor's current position.
                        mCurrImgsContent = data.getStringArrayListExtra("SELECTED_PHOTOS");
                        //加图片
                        if (mCurrImgsContent != null && mCurrImgsContent.size() > 0) {
                            for (int i = 0; i < mCurrImgsContent.size(); i++) {
                                // Paths containing two single quotes are rejected with a toast
                                // instead of being inserted.
                                if (!mCurrImgsContent.get(i).contains("''")) {
                                    LG.e("ct========选择相册conActivityResult=====" + mCurrImgsContent.get(i));
                                    et_new_content.insertImage(mCurrImgsContent.get(i), mScreenWidth, mScreenHeight);
                                } else {
                                    TSUtil.show("非法图片路径<" + mCurrImgsContent.get(i) + ">");
                                }
                            }
                        }
                    }
                    judgeTextIsNull();
                }
            }
        }
    }

    /**
     * Back never leaves without saving: the current fields are stored as a draft and the activity
     * finishes itself.
     */
    @Override
    public void onBackPressed() {
        //缓存数据
        setSharedPreferencesData();
    }

    private void getSharedPreferencesData() {
        //缓存数据
        final MineBalanceBean itemsData = SPUtils.getObject(A_faTieActivityStringObject, MineBalanceBean.class);
        if (itemsData != null) {
            ed_miaoshu.setText("" + itemsData.name1);//标题
            //设置图片
            if (!TextUtils.isEmpty("" + itemsData.name2)) {
                mCurrImgs.clear();
                mCurrImgs.add("" + itemsData.name2);
                photoAdapter.notifyDataSetChanged();
            }
            if (!TextUtils.isEmpty("" + itemsData.name3)) {
                // Only the label is restored; catId is looked up from it when sending.
                item_tv_select.setText("" + itemsData.name3);//分类
            }
            LG.e("ct======getSharedPreferencesData=======" + itemsData.name4);
            if (!TextUtils.isEmpty("" + itemsData.name4)) {
                // The editor is cleared first so the restored body replaces its contents rather
                // than adding to them.
                et_new_content.clearAllLayout();
                // The body is rebuilt segment by segment in saved order: image tags become images,
                // and other text goes into a new text field at the end.
                List<String> strings = CTStringHelp.cutStringByImgTag("" + itemsData.name4);
                for (int i = 0; i < strings.size(); i++) {
                    String content = strings.get(i);
                    if (content.contains("<img")) {
                        if (strings.size() - 1 == i) {
                            isLastImg = true;
                        } else {
                            isLastImg = false;
                        }
                        String imgSrc = CTStringHelp.getImgSrc(content);
                        et_new_content.measure(0, 0);
                        et_new_content.insertImage(imgSrc, mScreenWidth, mScreenHeight);
                    } else {
                        isLastImg = false;
                        et_new_content.addEditTextAtIndex(et_new_content.getLastIndex(), content);
                    }
                }
                if (isLastImg) {
                    et_new_content.addEditTextAtIndex(et_new_content.getLastIndex(), "");
                }
            }
            judgeTextIsNull();
        }
    }


    private void setSharedPreferencesData() {
        MineBalanceBean defaultObject = new MineBalanceBean();
        //标题
        defaultObject.name1 = "" + ed_miaoshu.getText();
        //图片
        defaultObject.name2 = mCurrImgs != null && mCurrImgs.size() > 0 ? "" + mCurrImgs.get(0) : "";
        //分类
        defaultObject.name3 = "" + item_tv_select.getText();
        //数据
        defaultObject.name4 = "" + getEditData();
        LG.e("ct========setSharedPreferencesData=====" + defaultObject.name4);
        SPUtils.putObject(A_faTieActivityStringObject, defaultObject);
        finish();
    }

    /**
     * Serializes the body in editor order: text is appended raw, and each image becomes <img
     * src="path"/>. For example, text hi followed by /a.jpg gives hi<img src="/a.jpg"/>.
     */
    private String getEditData() {
        List<RichTextEditor.EditData> editList = et_new_content.buildEditData();
        StringBuffer content = new StringBuffer();
        for (RichTextEditor.EditData itemData : editList) {
            if (itemData.inputStr != null) {
                content.append(itemData.inputStr);
            } else if (itemData.imagePath != null) {
                content.append("<img src=\"");
                content.append(itemData.imagePath);
                content.append("\"/>");
            }
        }
        return content.toString();
    }

    /**
     * 用上传后的网络地址替换内容中的本地图片路径
     *
     * @return
     */
    private String getString() {
        // Each local path found in the body is replaced by its uploaded URL. For example, hi<img
        // src="/a.jpg"/> becomes hi<img src="URL"/> when the map holds /a.jpg mapped to URL.
        String data = getEditData();
        for (int i = 0; i < mCurrImgsContentMap.size(); i++) {
            Map<String, String> stringMap = mCurrImgsContentMap.get(i);
            Set<String> keySet = stringMap.keySet();
            if (keySet != null) {
                for (String key : keySet) {
                    String value = stringMap.get(key);
                    if (data.contains(key)) {
                        data = data.replace(key, value);
                    }
                }
            }
        }
        return data;
    }


    /**
     * Sending needs a title, at least one cover image, a category label and a non-empty body. The
     * send text is coloured c7 when any check fails and white when all pass.
     */
    private boolean judgeTextIsNull() {
        try {
            if (TextUtils.isEmpty(ed_miaoshu.getText())) {
                mTitleView.setRightTextColor(R.color.c7);
                return false;
            }
            if (mCurrImgs.size() <= 0) {
                mTitleView.setRightTextColor(R.color.c7);
                return false;
            }
            if (TextUtils.isEmpty(item_tv_select.getText())) {
                mTitleView.setRightTextColor(R.color.c7);
                return false;
            }
            if (TextUtils.isEmpty(getEditData())) {
                mTitleView.setRightTextColor(R.color.c7);
                return false;
            }
            mTitleView.setRightTextColor(R.color.white);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            mTitleView.setRightTextColor(R.color.c7);
            return false;
        }
    }
}
