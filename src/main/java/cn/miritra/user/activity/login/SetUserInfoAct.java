/*
 * Shows and edits the signed-in user's account details: avatar, user name, phone, QQ and WeChat
 * links, and login password. The page is filled from the user and third-account list stored
 * through SPUtils. Row taps open another screen or start an action. Results come back through
 * EventBus events, activity results, ShareSDK callbacks and the biz/ajson callbacks, which reload
 * or update stored data and redraw the affected row. The avatar goes from camera or gallery to
 * crop, then an OSS upload, then an update request whose returned URL is saved locally, and
 * posting "change" asks subscribers to refresh login info.
 */
package cn.miritra.user.activity.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.activity.me.MyAddress;
import cn.miritra.user.application.Keys;
import cn.miritra.user.application.Users;
import cn.miritra.user.bean.BaseResponse;
import cn.miritra.user.bean.UserThirdAccount;
import cn.miritra.user.biz.SetUserInfoBiz;
import cn.miritra.user.presenter.IBundPhoneView;
import cn.miritra.user.presenter.IPassView;
import cn.miritra.user.presenter.ISetUserInfoView;
import cn.miritra.user.presenter.IUserNameView;
import cn.miritra.user.utils.BitmapUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.OPUtil;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.clip.ClipImageActivity;
import cn.miritra.user.view.loading.PagerState;
import cn.miritra.user.view.pop.PhotoPop;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.photo.photopicker.PhotoPicker;
import com.photo.photopicker.PhotoPreview;
import com.photo.photopicker.utils.ImageCaptureManager;
import com.view.xrecycleview.BitmapManager;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SetUserInfoAct extends TitleActivity implements PlatformActionListener, ISetUserInfoView {
    /**
     * Cached copy of the stored user, reloaded from SPUtils when an event reports an edit; most
     * handlers do nothing while it is null.
     */
    public Users users;
    /**
     * Stored third-party entries: accountTypeId "1" is the QQ link and "2" the WeChat link, as the
     * handlers below use them, and isBound "1" marks a linked account.
     */
    public List<UserThirdAccount> list;
    @Bind(R.id.m_tv_r01)
    public TextView mTvR01;
    @Bind(R.id.m_iv_icon)
    public ImageView mIvIcon;
    @Bind(R.id.m_tv_username)
    public TextView mTvUsername;
    @Bind(R.id.m_tv_phone)
    public TextView mTvPhone;
    @Bind(R.id.m_tv_wx)
    public TextView mTvWx;
    @Bind(R.id.m_tv_QQ)
    public TextView mTvQQ;
    @Bind(R.id.m_tv_login_pass)
    public TextView mTvLoginPass;
    public View mView;

    /**
     * Request code for ClipImageActivity; its result carries the cropped file path under
     * "crop_image".
     */
    public static final int PHOTO_REQUEST_CUT = 111;

    @Override
    public void onCreateBefore() {
        // Created before the page is built because click handlers and callbacks below call into
        // biz.
        biz = new SetUserInfoBiz(this);
    }

    public SetUserInfoBiz biz;

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }


    @Override
    public View initSucceedView() {
        mView = UIUtils.inflate(R.layout.act_set_user_info);
        // Fields must be bound before setViewDatas writes into them; binding against mView fills
        // them from the inflated layout.
        ButterKnife.bind(this, mView);
        setViewDatas();

        return mView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy so the onEventMainThread handlers receive edits made
        // on the name, phone and password screens.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // 刷新登录用户信息
        EventBus.getDefault().post("change");
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(IPassView event) {
        // Reloads the stored user so setPassUI sees the new isLoginPassSet flag.
        users = SPUtils.getUserInfo();
        setPassUI();
    }

    public void onEventMainThread(IUserNameView event) {
        // 改变了用户名称
        users = SPUtils.getUserInfo();
        // If the reloaded user is null, the row keeps its old text.
        if (users != null) {
            setText(mTvUsername, users.userName);
        }
        // 此处刷新全局登录信息界面 先刷新本地
        EventBus.getDefault().post("change");

    }

    public void onEventMainThread(IBundPhoneView event) {
        users = SPUtils.getUserInfo();
        if (users != null) {
            setPhone();
        }
        // 刷新登录用户信息
        EventBus.getDefault().post("change");
    }

    private void setPassUI() {
        // Only the "set" state is drawn; any other flag leaves the row's text and colour as laid
        // out.
        if ("1".equals(users.isLoginPassSet)) {
            setText(mTvLoginPass, "已设置");
            mTvLoginPass.setTextColor(UIUtils.getColor(R.color.c99));

        }
    }

    private void setViewDatas() {
        // 本地登录信息
        users = SPUtils.getUserInfo();
        // QQ and WeChat rows are drawn only when the stored list has entries; otherwise they keep
        // their layout text.
        list = SPUtils.getThirdAccounts();
        if (users != null) {
            setText(mTvUsername, users.userName);
            BitmapManager.displayCircleImage(mIvIcon, users.avatar, R.mipmap.oneyuancar_gools_wode2x);
            setPhone();
            setPassUI();
        }
        if (list != null && list.size() > 0) {
            setQQUI();
            setWxUI();
        }
    }

    private void setPhone() {
        // An empty mobile leaves the row as laid out; otherwise it shows the value from
        // StringUtils.getMoblie in grey.
        if (!StringUtils.isEmpty(users.mobile)) {
            String moblie = StringUtils.getMoblie(users.mobile);
            setText(mTvPhone, moblie);
            mTvPhone.setTextColor(UIUtils.getColor(R.color.c99));

        }
    }

    private void setWxUI() {
        // The row is reset to "not bound" in blue, then switched to "bound" in grey when isBound
        // is "1", so a redraw after unlinking restores the unlinked look; with no WeChat entry the
        // row is left alone.
        UserThirdAccount userThirdAccount = getUserThirdAccount("2");
        if (userThirdAccount != null) {
            setText(mTvWx, "未绑定");
            mTvWx.setTextColor(UIUtils.getColor(R.color.c_blue_9cff));
            if ("1".equals(userThirdAccount.isBound)) {
                setText(mTvWx, "已绑定");
                mTvWx.setTextColor(UIUtils.getColor(R.color.c99));

            }
        }
    }

    private void setQQUI() {
        // Same reset-then-override drawing as setWxUI, for the entry with accountTypeId "1".
        UserThirdAccount userThirdAccount = getUserThirdAccount("1");
        if (userThirdAccount != null) {
            setText(mTvQQ, "未绑定");
            mTvQQ.setTextColor(UIUtils.getColor(R.color.c_blue_9cff));
            if ("1".equals(userThirdAccount.isBound)) {
                setText(mTvQQ, "已绑定");
                mTvQQ.setTextColor(UIUtils.getColor(R.color.c99));


            }
        }
    }

    @Override
    public String setActTitle() {
        return "账户信息";
    }


    @OnClick(R.id.m_rl_avatar)
    public void mdfAvatar(View v) {
        PhotoPop pop = new PhotoPop(this, new PhotoPop.OnServerClickLintener() {
            @Override
            public void onCameraClick() {

                // Kept in a field because onActivityResult reads back the path the photo was
                // written to.
                imageCaptureManager = new ImageCaptureManager(SetUserInfoAct.this);
                try {
                    Intent intent = imageCaptureManager.dispatchTakePictureIntent();
                    imageCaptureManager.start(intent, SetUserInfoAct.this);
                } catch (IOException e) {
                    e.printStackTrace();
                    TSUtil.show("无法打开相机");
                }
            }

            @Override
            public void onGralleryClick() {
                // One photo, no camera tile and no preview, so the picker returns a single path in
                // SELECTED_PHOTOS.
                PhotoPicker.builder().setPhotoCount(1).setShowCamera(false).setPreviewEnabled(false).start(SetUserInfoAct.this);
            }
        });
        pop.ct(true);
        pop.show();

    }

    public ImageCaptureManager imageCaptureManager = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera photo goes to ClipImageActivity, which answers with PHOTO_REQUEST_CUT.
        if (requestCode == ImageCaptureManager.REQUEST_TAKE_PHOTO && resultCode == RESULT_OK) {
            String currentPhotoPath = imageCaptureManager.getCurrentPhotoPath();
            ClipImageActivity.startActivity(this, currentPhotoPath, PHOTO_REQUEST_CUT);
        } else if (resultCode == RESULT_OK && (requestCode == PhotoPicker.REQUEST_CODE
                || requestCode == PhotoPreview.REQUEST_CODE)) {
            if (data == null) {
                return;
            }
            ArrayList<String> list = data.getStringArrayListExtra("SELECTED_PHOTOS");
            // Only the first selected path is cropped; a null list or null first entry ends the
            // flow.
            if (list == null || list.get(0) == null) {
                return;
            }
            ClipImageActivity.startActivity(this, list.get(0), PHOTO_REQUEST_CUT);

        } else if (requestCode == PHOTO_REQUEST_CUT) {
            // This branch does not check resultCode; a missing intent ends it, and a path that
            // fails to decode leaves the avatar unchanged.
            if (data == null) {
                return;
            }
            String path = data.getStringExtra("crop_image");
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap != null) {
                if (mIvIcon != null) {
                    // 显示图片
                    mIvIcon.setImageBitmap(BitmapUtils.getRoundImage(bitmap));
                    // Upload starts only with a known user: the loader is shown, ajson is asked
                    // for an OSS policy for the cropped file, and the flow continues in
                    // onSuccessOSSImage, then netRequestSuccessed or netRequestFialed.
                    if (users != null) {
                        isDismissOrIsShow(true);
                        ajson.ossPostPolicyGetOssPolicy(1040, path);
                    }
                }
            }
        }
    }

    @OnClick(R.id.m_rl_username)
    public void mdfUsername(View v) {
        if (users != null) {
            // "0" means the name is still unchanged; any other value blocks the edit with a
            // message that it can change only once.
            if ("0".equals(users.userNameIsModified)) {
                OPUtil.startActivity(MdfUserNameAct.class);
            } else {
                TSUtil.show("用户名只能修改一次");
            }
        }
    }

    @OnClick(R.id.m_rl_addr)
    public void mdfAddr(View v) {
        OPUtil.startActivity(MyAddress.class);
    }

    @OnClick(R.id.m_rl_phone)
    public void mdfPhone(View v) {
        if (users != null) {
            String mobile = users.mobile;
            Intent intent = new Intent(this, BundPhoneAct.class);
            // BundPhoneAct gets UNBUND when no mobile is stored and CHANGE_BUND otherwise.
            if (StringUtils.isEmpty(mobile)) {
                intent.putExtra("state", BundPhoneAct.UNBUND);
            } else {
                intent.putExtra("state", BundPhoneAct.CHANGE_BUND);
            }
            startActivity(intent);
        }
    }


    @OnClick(R.id.m_rl_wx)
    public void mdfWx(View v) {
        // A bound account is unlinked through biz, an unbound one starts ShareSDK authorization
        // that answers in onComplete, and without a WeChat entry the tap does nothing.
        UserThirdAccount thirdAccount = getUserThirdAccount("2");
        if (thirdAccount != null) {
            if ("1".equals(thirdAccount.isBound)) {
                biz.unbundThirdAccount(2);
            } else {
                Platform plat = ShareSDK.getPlatform(Wechat.NAME);
                authorize(plat);
            }
        }
    }

    /**
     * Returns the first entry whose accountTypeId equals the argument, or null when none match.
     * The object returned is the one held in list, so changing it and saving list persists the
     * change.
     */
    public UserThirdAccount getUserThirdAccount(String accountTypeId) {
        if (list != null && list.size() > 0) {
            for (UserThirdAccount thirdAccount : list) {
                LG.e("accountTypeId========" + thirdAccount.accountTypeId +"===typeId=="+accountTypeId);
                if (accountTypeId.equals(thirdAccount.accountTypeId)) {
                    return thirdAccount;

                }
            }
        }
        return null;
    }


    @OnClick(R.id.m_rl_QQ)
    public void mdfQQ(View v) {
        UserThirdAccount thirdAccount = getUserThirdAccount("1");
        if (thirdAccount != null) {
            if ("1".equals(thirdAccount.isBound)) {
                biz.unbundThirdAccount(1);
            } else {
                Platform plat = ShareSDK.getPlatform(QQ.NAME);
                authorize(plat);
            }
        }
    }

    private void authorize(Platform plat) {

        // A still-valid earlier authorization is removed so a fresh one runs.
        if (plat.isAuthValid()) {
            plat.removeAccount(true);
        }
        plat.SSOSetting(false);
        plat.setPlatformActionListener(this);
        plat.showUser(null);// 授权并获取用户信息
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // The platform name picks the type code: 1 for QQ, 2 for WeChat, others ignored; the
        // platform user id goes in as the username argument with the token.
        if (platform == null) {
            return;
        }
        PlatformDb db = platform.getDb();
        String userId = db.getUserId();// 获取用户账号
        String token = db.getToken();
        db.getUserName();// 获取用户名字
        db.getUserIcon();// 获取用户头像
        // 判断是QQ还是微信
        if (QQ.NAME.equals(platform.getName())) {
            bund(1, userId, token);


        } else if (Wechat.NAME.equals(platform.getName())) {
            bund(2, userId, token);


        }
    }

    public void bund(final int type, final String username, final String token) {
        // ShareSDK callbacks are not tied to the main thread, so the biz request is posted to the
        // UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                biz.bundThirdAccount(type, username, token);
            }
        });
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        throwable.printStackTrace();
        platform.removeAccount(true);
        TSUtil.show("绑定失败");

    }

    @Override
    public void onCancel(Platform platform, int i) {
        // Stored authorization is cleared as in onError; the cancel message shows only for the
        // showUser action, ACTION_USER_INFOR.
        platform.removeAccount(true);
        if (i == Platform.ACTION_USER_INFOR) {
            TSUtil.show("授权取消");
        }
    }

    @OnClick(R.id.m_rl_login_pass)
    public void mdfLoginPass(View v) {

        if (users == null) {
            return;
        }
        // 修改
        if ("1".equals(users.isLoginPassSet)) {
            // A set password opens the change screen; otherwise the screen for setting a first one
            // opens.
            OPUtil.startActivity(MdfLoginPassAct.class);
        } else {
            OPUtil.startActivity(SetLoginPassAct.class);
        }
    }

    @Override
    public void mdfAvatarSucceed(BaseResponse baseResponse) {
        TSUtil.show("修改头像成功");
    }

    @Override
    public void bundThirdSucced(int type) {
        TSUtil.show("绑定成功");
        // The matching entry is marked "1" and the whole list saved before redrawing, so row and
        // storage agree; a type without an entry only shows the message.
        if (type == 1) {
            UserThirdAccount thirdAccount = getUserThirdAccount("1");
            if (thirdAccount != null) {
                thirdAccount.isBound = "1";
                SPUtils.saveThirdAccounts(list);
                setQQUI();
            }
        } else if (type == 2) {
            UserThirdAccount thirdAccount = getUserThirdAccount("2");
            if (thirdAccount != null) {
                thirdAccount.isBound = "1";
                SPUtils.saveThirdAccounts(list);
                setWxUI();
            }
        }
    }

    @Override
    public void unbundThirdSucced(int type) {
        // Mirror of bundThirdSucced: the entry is marked "0", saved, and its row redrawn as not
        // bound.
        if (type == 1) {
            UserThirdAccount thirdAccount = getUserThirdAccount("1");
            if (thirdAccount != null) {
                thirdAccount.isBound = "0";
                SPUtils.saveThirdAccounts(list);
                setQQUI();
            }
        } else if (type == 2) {
            UserThirdAccount thirdAccount = getUserThirdAccount("2");
            if (thirdAccount != null) {
                thirdAccount.isBound = "0";
                SPUtils.saveThirdAccounts(list);
                setWxUI();
            }
        }
    }

    @Override
    public void onBefore() {
        // onBefore and onAfter wrap each biz request with the inherited dialog.
        dialog.show();
    }

    @Override
    public void onAfter() {
        dialog.dismiss();
    }

    @Override
    public void onFailed(String msg) {
        TSUtil.show(msg);
    }

    @Override
    public void netRequestFialed() {
        // Hides the loader shown after cropping; also reached from netRequestSuccessed on a null
        // result or a failed save.
        isDismissOrIsShow(false);
        TSUtil.show("上传头像失败");
    }

    @Override
    public void netRequestSuccessed(String tag, Object t) {
        super.netRequestSuccessed(tag, t);
        if (t != null) {
            // A String[] reply's first element is the new avatar URL, stored on the user and
            // announced with "change"; other non-null results are left to the superclass.
            if (t instanceof String[]) {
                try {
                    String[] urls = (String[]) t;
                    String img = urls[0];
                    Users users = SPUtils.getUserInfo();
                    users.avatar = img;
                    SPUtils.changeUserInfo(users);
                    EventBus.getDefault().post("change");
                    TSUtil.show("上传头像成功");
                    isDismissOrIsShow(false);

                } catch (Exception e) {
                    // Any exception here, such as no stored user or an empty array, is reported as
                    // a failed upload.
                    e.printStackTrace();
                    netRequestFialed();
                }
            }
        } else {
            netRequestFialed();
        }
    }

    @Override
    public void onSuccessOSSImage(String tag, PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
        // The public URL is the uploaded object key appended to Keys.AliyunOssImageNetIp, sent
        // with the user id in one update request whose reply reaches netRequestSuccessed.
        String avatarUrl = Keys.AliyunOssImageNetIp + putObjectRequest.getObjectKey();

        Users users = SPUtils.getUserInfo();
        if (users != null) {
            ajson.uploadImageupdate(users.userId + "", 1, new String[]{avatarUrl}, null);
        }
    }

    @Override
    public void onSussued() {
    }
}
