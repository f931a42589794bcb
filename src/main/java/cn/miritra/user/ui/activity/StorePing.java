/*
 * Store review screen: the user rates with stars, writes text, can mark the review anonymous, and
 * can attach up to MAX photos. Every change to the photo list, from the picker or on return from
 * EditorImgsActivity, redraws the thumbnails and restarts uploadImgs. uploadImgs uploads each path
 * on a pool thread, counts successes in size and collects the server paths in images. sendComm
 * posts the review only when size equals mCurrImgs.size(); otherwise it starts a new upload round,
 * and isClick makes that round's last successful upload call sendComm again. uploadRound makes
 * callbacks from superseded rounds return without effect.
 */
package cn.miritra.user.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.bean.BespeakListItems;
import cn.miritra.user.bean.CommData;
import cn.miritra.user.bean.CommImage;
import cn.miritra.user.bean.CommResBean;
import cn.miritra.user.cons.Users;
import cn.miritra.user.imgs.EditorImgsActivity;
import cn.miritra.user.manager.ThreadManager;
import cn.miritra.user.okhttp.BeanCallback;
import cn.miritra.user.okhttp.OkUtils;
import cn.miritra.user.okhttp.StrCallback;
import cn.miritra.user.utils.AppUtils;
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
import cn.miritra.user.view.StartLinearLayout;
import cn.miritra.user.view.loading.PagerState;
import cn.miritra.user.view.pop.PhotoPop;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONObject;

/**
 * 门店评论
 */
public class StorePing extends TilteActivity
{
    /**
     * Request code that identifies the return from EditorImgsActivity in onActivityResult.
     */
    private static final int EDITOR_IMGS = 88;
    @Bind(R.id.id_star)
    StartLinearLayout mStartLayout;
    @Bind(R.id.id_et_content)
    EditText mEtContent;
    @Bind(R.id.send_disc_ll_imgs)
    LinearLayout mLLImgs;
    @Bind(R.id.iv_add)
    ImageView mIvAdd;
    @Bind(R.id.id_cb_anonymous)
    CheckBox mCbAnon;
    public String anonymous;
    /**
     * Local paths of the chosen photos; the field is static, is reset to empty in setViewDatas,
     * and is given to the picker through setSelected.
     */
    public static ArrayList<String> mCurrImgs;
    // 最多几张图片
    public static final int MAX = 4;
    /**
     * Server-side image paths collected in the current upload round; cleared at the start of each
     * round and sent inside CommData.
     */
    private ArrayList<CommImage> images;
    /**
     * Successful uploads in the current round; submission goes ahead only when this equals
     * mCurrImgs.size().
     */
    private int size;
    // Incremented by each uploadImgs call; responses from an earlier call are ignored.
    private int uploadRound;
    /**
     * True once the user has asked to submit, telling a finishing upload round to call sendComm;
     * addPic sets it back to false.
     */
    private boolean isClick;
    // 传递进来的数据
    private BespeakListItems item;
    @Override
    public PagerState doOnLoadData()
    {
        FileUtil.delAppDir();

        item = (BespeakListItems) getIntent().getSerializableExtra("item");

        // A missing or null "item" extra gives EMPTY.
        return item == null ? PagerState.EMPTY : PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView()
    {
        View mView = AppUtils.inflate(R.layout.activity_store_ping);
        ButterKnife.bind(this, mView);

        setViewDatas();

        return mView;
    }

    private void setViewDatas()
    {
        images = new ArrayList<>();
        // Reassigned here so each new screen starts with no selected photos, even though the field
        // is static.
        mCurrImgs = new ArrayList<>();
        // 默认5星
        mStartLayout.setStarLevel(5);

        if (item != null)
        {
            // 封装的参数
            params = new HashMap<>();
            // These two entries go with every image upload as the params argument of postFile.
            params.put("businessUserType", item.serveUserType);
            params.put("businessUserId", item.serveUserId);
        }
    }

    /**
     * Identifies the reviewed business on uploads; stays null when item was null.
     */
    private Map<String, String> params;

    @OnClick(R.id.iv_add)
    public void addPic(View v)
    {
        isClick = false;

        // With 4 photos already chosen the picker does not open.
        if (mCurrImgs.size() >= MAX)
        {
            TSUtil.show("最多只能添加" + MAX + "张");
            return;
        } else
        {
            // 添加图片
            PhotoPop pop = new PhotoPop(this, new GalleryFinal.OnHanlderResultCallback()
            {
                @Override
                public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList)
                {
                    if (resultList == null || resultList.size() <= 0)
                    {
                        return;
                    }
                    for (PhotoInfo info : resultList)
                    {
                        // Picked paths are appended; the limit passed to setNum below stops one
                        // pick from going past MAX.
                        mCurrImgs.add(info.getPhotoPath());
                    }

                    // 每次添加后，更新UI
                    updateUI();
                    // 添加后上传
                    uploadImgs();
                }

                @Override
                public void onHanlderFailure(int requestCode, String errorMsg)
                {
                    TSUtil.show(errorMsg);
                }
            });

            // Remaining slots: with 1 photo already chosen the message offers 3 more, and
            // setNum(3) caps the selection.
            pop.setMsg("亲，您还可以上传" + (MAX - mCurrImgs.size()) + "张图片。");
            pop.setSelected(mCurrImgs);
            // 多选
            pop.setType(PhotoPop.PhotoState.TYPE_MUTIL);
            // 能选择几个
            pop.setNum(MAX - mCurrImgs.size());
            pop.show();
        }
    }

    @OnClick(R.id.btn_login)
    public void commit(View view)
    {
        KeyBoardUtils.closeKeybord(this);

        String content = mEtContent.getText().toString();

        // Empty text blocks submission and moves focus back to the input; photos are optional.
        if (StringUtils.isEmpty(content))
        {
            TSUtil.show("请输入评论内容");
            mEtContent.requestFocus();
        } else
        {
            sendComm();
        }
    }

    private void sendComm()
    {
        String content = mEtContent.getText().toString();
        dialog.setText("正在提交...");
        // Records the submit request, so an upload round that finishes later will submit on its
        // own.
        isClick = true;
        // 上传的图片张数和 上传成功的回来 图片张数不一样
        if (size != mCurrImgs.size())
        {
            // Not every photo has uploaded yet, so every photo is uploaded again: with 3 photos
            // and size 2, all three are re-sent. The last success of that round calls sendComm,
            // which then takes the else branch.
            uploadImgs();
        } else
        {
            // 是否匿名
            if (mCbAnon.isChecked())
            {
                anonymous = "1";
            } else
            {
                anonymous = "0";
            }
            // 封装 CommData
            CommData data = new CommData(anonymous, content, images, mStartLayout.getLevel() + "");
            // 封装id
            Users users = SPUtils.getUserInfo();
            // businessUserId comes from the stored logged-in user, not from item.
            data.businessUserId = users.userId + "";
            // Uses the first service of the booking item, so item must hold at least one
            // sorderService.
            data.sorderServiceId = item.sorderServices.get(0).sorderServiceId;
            // 准备jsonPram
            String jsons = JsonCyUtils.getCommentPic(data);
            String url = "http://capi.service.example/capi/business/comment/create.json";
            // onBefore shows the dialog and onAfter dismisses it around the request.
            OkUtils.post(url, jsons, new StrCallback()
            {
                @Override
                public void onBefore(Request request)
                {
                    dialog.show();
                }

                @Override
                public void onAfter()
                {
                    dialog.dismiss();
                }

                @Override
                public void onError(Call request, Exception e)
                {
                    e.printStackTrace();
                    TSUtil.show("评价失败");
                }

                @Override
                public void onSucceed(String json)
                {
                    try
                    {
                        JSONObject j = new JSONObject(json);
                        // Success requires head.bcode to equal "1"; any other value, or JSON that
                        // fails to parse, shows the failure toast and keeps the screen open.
                        String code = j.getJSONObject("head").getString("bcode");
                        if ("1".equals(code))
                        {
                            TSUtil.show("评价成功");
                            // Posts the submitted CommData on the default EventBus before closing,
                            // so subscribers receive it.
                            EventBus.getDefault().post(data);
                            finish();
                        } else
                        {
                            TSUtil.show("评价失败");
                        }

                    } catch (Exception e)
                    {
                        TSUtil.show("评价失败");
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // 返回图片查看大图处理
        if (requestCode == EDITOR_IMGS)
        {
            // When no data comes back, mCurrImgs is unchanged, but the thumbnails are still
            // redrawn and a new upload round still starts.
            if (data != null)
            {
                ArrayList<String> list = data.getStringArrayListExtra("imgs");
                if (list != null)
                {
                    // 先清空
                    mCurrImgs.clear();
                    // A returned empty list leaves mCurrImgs cleared.
                    if (list.size() > 0)
                    {
                        mCurrImgs.addAll(list);
                    }
                }
            }

            updateUI();
            uploadImgs();
        }
    }

    public void updateUI()
    {
        // Rebuilds the thumbnails from scratch each time, so removed photos disappear.
        mLLImgs.removeAllViews();
        if (mCurrImgs.size() <= 0)
        {
            return;
        }
        LinearLayout ll = null;
        // Thumbnail side is the screen width minus 60 px, divided by four: on a 1080 px wide
        // screen each is (1080 - 60) / 4 = 255 px.
        int ivSize = (PhoneUtils.getMobileWidth(StorePing.this) - 60) / 4;
        for (int i = 0; i < mCurrImgs.size(); i++)
        {
            // Every fourth index starts a new horizontal row: indices 0 to 3 share the first row,
            // and index 4 would start a second.
            if (i % 4 == 0)
            {
                ll = new LinearLayout(StorePing.this);
                ll.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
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
            // 点击图片
            final int pos = i;
            // pos is captured on each pass of the loop, so every thumbnail opens the editor at its
            // own index.
            iv.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    imgClick(pos);
                }
            });
        }
    }

    private void uploadImgs()
    {
        // Resets the count and the results before the new round.
        size = 0;
        images.clear();
        // Every callback from an older round sees a different uploadRound and returns early, so
        // its results never mix into images or size.
        final int round = ++uploadRound;
        // With no photos the round ends here with size 0, so sendComm's check (0 == 0) lets the
        // review go out without images.
        if (mCurrImgs == null || mCurrImgs.size() <= 0)
        {
            return;
        }
        for (final String path : mCurrImgs)
        {
            try
            {
                // 上传图片
                ThreadManager.getNormalPool().execute(new Runnable()
                {
                    // Decoding, writing the file and starting the request run off the main thread,
                    // one task per path.
                    public void run()
                    {
                        String url = "http://capi.service.example/capi/business/comment/image/upload.json";
                        // 处理图片
                        Bitmap usableBitmap = BitmapUtils.getUsableBitmap(StorePing.this, path);
                        String fileName = StringUtils.getFileName();
                        String filePath = BitmapUtils.bitmap2File(usableBitmap, fileName);

                        LG.e(filePath);

                        // Sends the file as the "businessCommentImage" part, along with params.
                        OkUtils.postFile(url, "businessCommentImage", fileName, new File(filePath),
                                new BeanCallback<CommResBean>()
                                {
                                    @Override
                                    public void onError(Call request, Exception e)
                                    {
                                        e.printStackTrace();
                                        // Errors from a superseded round are ignored.
                                        if (round != uploadRound)
                                        {
                                            return;
                                        }
                                        TSUtil.show("图片上传失败");
                                        if (dialog.isShowing()){
                                            dialog.dismiss();
                                        }
                                    }

                                    @Override
                                    public void onResponse(CommResBean bean)
                                    {
                                        if (round != uploadRound)
                                        {
                                            return;
                                        }
                                        // Results are added in the order responses arrive, not in
                                        // mCurrImgs order.
                                        if ("1".equals(bean.head.code))
                                        {
                                            size++;
                                            CommResBean.CommResData data = bean.data;
                                            CommImage img = new CommImage();
                                            img.middlePath = data.middlePath;
                                            img.thumbPath = data.thumbPath;
                                            img.sourcePath = data.sourcePath;
                                            images.add(img);

                                            // Only the response that brings size up to the total
                                            // ends the round: with 3 photos, the third success
                                            // calls sendComm if the user has already tapped
                                            // submit.
                                            if (size == mCurrImgs.size())
                                            {
                                                if (isClick){
                                                    sendComm();
                                                }
                                                if (dialog.isShowing()){
                                                    dialog.dismiss();
                                                }
                                            }
                                        } else
                                        {
                                            // A rejected upload shows the server's message and
                                            // leaves size short, so the next submit restarts the
                                            // round.
                                            TSUtil.show(bean.head.message);
                                            if (dialog.isShowing()){
                                                dialog.dismiss();
                                            }
                                        }
                                    }
                                }, params);
                    }
                });
            } catch (Exception e)
            {
                // Only failures while queuing the task reach this handler; failures inside the
                // task go to the callback.
                if (dialog.isShowing()){
                    dialog.dismiss();
                }
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the image editor at the tapped index with the current paths; the edited list comes
     * back under "imgs" in onActivityResult.
     */
    protected void imgClick(int pos)
    {
        Intent intent = new Intent(this, EditorImgsActivity.class);
        intent.putExtra("postion", pos);
        intent.putExtra("imgs", mCurrImgs);
        StorePing.this.startActivityForResult(intent, EDITOR_IMGS);
    }

    @Override
    protected String setActTitle()
    {
        return "门店评价";
    }
}
